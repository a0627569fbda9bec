/*
 * A layout layer whose view is a RatingDrawable. When the layer is built, it looks up four
 * attribute ids by name. The apply*Attribute methods first offer each id and value to the
 * superclass. Only if the superclass declines do they store the rating width, height and divider
 * in pixels, or the rating value. setAlpha then pushes the stored sizes, multiplied by the
 * inherited scale, into the drawable together with the rating. Factory creates one new instance
 * for each create call.
 */
package unnamed;

public class RatingItemView extends ViewLayer {
    public RatingDrawable ratingDrawable;
    /**
     * Default rating until selectedRatingCount arrives through applyFloatAttribute.
     */
    public float rating = 4f;
    public int height;
    public int width;
    public int divider;



    public int ratingWidthKey;
    public int ratingHeightKey;
    public int ratingDividerKey;
    public int selectedRatingCountKey;

    /**
     * Each attribute id is resolved once here and kept in a field. The apply methods compare
     * incoming ids against these fields, and if two names resolved to the same id, the earlier
     * branch in each chain wins.
     */
    public RatingItemView(LayoutContext factory, LayerOptions spec) {
        super(factory, spec);
        ratingDrawable = new RatingDrawable(factory.getContext());
        view = ratingDrawable;

        StringTable resourceReader = factory.getStringTable();
        ratingWidthKey = resourceReader.getIntFlag("ratingWidth",false);
        ratingHeightKey = resourceReader.getIntFlag("ratingHeight",false);
        ratingDividerKey = resourceReader.getIntFlag("ratingDivider",false);
        selectedRatingCountKey = resourceReader.getIntFlag("selectedRatingCount",false);
    }

    @Override
    public boolean applyIntAttribute(int id, int value) {
        // Int values cover width, height and divider only. An int for selectedRatingCountKey falls
        // to the final branch and returns false. Example: id equal to ratingHeightKey with value
        // 10, when the superclass declines, sets height to toPixels(10) and returns true.
        boolean result = super.applyIntAttribute(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                width = toPixels(value);
            } else if (id == ratingHeightKey) {
                height = toPixels(value);
            } else if (id == ratingDividerKey) {
                divider = toPixels(value);
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Each size is multiplied by scale and then truncated to an int. For example, a width of
        // 30 at scale 1.5 becomes 45, and a divider of 5 at scale 0.3 becomes 1.
        ratingDrawable.setRatingWidth((int) (width * scale));
        ratingDrawable.setRatingHeight((int) (height * scale));
        ratingDrawable.setRatingDivider((int) (divider * scale));
        ratingDrawable.setRating(rating);
    }

    /**
     * Only the drawable is updated. The rating field keeps its value, and the next setAlpha call
     * applies that field value again.
     */
    public void setRating(float rating) {

        ratingDrawable.setRating(rating);
    }

    @Override
    public boolean applyIntAttributeExtended(int id, int value) {
        boolean result = super.applyIntAttributeExtended(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                width = NumberUtils.toPixels(value);
            } else if (id == ratingHeightKey) {
                height = NumberUtils.toPixels(value);
            } else if (id == ratingDividerKey) {
                divider = NumberUtils.toPixels(value);
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    @Override
    public boolean applyFloatAttribute(int id, float value) {
        // This is the only method that stores selectedRatingCountKey, by assigning the raw float
        // to rating without pixel conversion. For example, a value of 3.5 sets rating to 3.5, and
        // the drawable receives it on the next setAlpha.
        boolean result = super.applyFloatAttribute(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                width = NumberUtils.toPixels(value);
            } else if (id == ratingHeightKey) {
                height = NumberUtils.toPixels(value);
            } else if (id == ratingDividerKey) {
                divider = NumberUtils.toPixels(value);
            } else if (id == selectedRatingCountKey) {
                rating = value;
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    @Override
    public boolean applyStringAttribute(int id, String value) {
        // String values are not parsed here. Each of the four keys is passed on to
        // AttributeSetter, which is given this layer, the key and the value.
        boolean result = super.applyStringAttribute(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                // A value passing isNotEmpty is handed to AttributeSetter with its key. One that
                // fails is dropped but still reported as handled.
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, ratingWidthKey, value, 1);
                }
            } else if (id == ratingHeightKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, ratingHeightKey, value, 1);
                }
            } else if (id == ratingDividerKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, ratingDividerKey, value, 1);
                }
            } else if (id == selectedRatingCountKey) {
                if (ValueUtils.isNotEmpty(value)) {
                    AttributeSetter.setAttribute(this, selectedRatingCountKey, value, 1);
                }
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    /**
     * Creates a new RatingItemView from the given layout context and layer options on every create
     * call.
     */
    public static class Factory implements LayoutChild.LayoutChildFactory {
        @Override
        public LayoutChild create(LayoutContext factory, LayerOptions spec) {
            return new RatingItemView(factory, spec);
        }
    }
}
