package unnamed;

/**
 * Rating element drawn by a RatingDrawable. Width, height and divider are kept in pixels and only
 * reach the drawable when setAlpha runs.
 */
public class RatingItemView extends BaseElement {
    public RatingDrawable ratingDrawable;
    /**
     * Default rating until selectedRatingCount arrives through dialogShown.
     */
    public float rating = 4f;
    public int height;
    public int width;
    public int divider;



    public int ratingWidthKey;
    public int ratingHeightKey;
    public int ratingDividerKey;
    public int selectedRatingCountKey;

    public RatingItemView(AdViewFactory factory, ElementSpec spec) {
        super(factory, spec);
        ratingDrawable = new RatingDrawable(factory.getContext());
        view = ratingDrawable;

        ResourceReader resourceReader = factory.getResourceReader();
        // Attribute ids are looked up by name once here, and every setter below matches incoming
        // ids against these keys.
        ratingWidthKey = resourceReader.getIntFlag("ratingWidth",false);
        ratingHeightKey = resourceReader.getIntFlag("ratingHeight",false);
        ratingDividerKey = resourceReader.getIntFlag("ratingDivider",false);
        selectedRatingCountKey = resourceReader.getIntFlag("selectedRatingCount",false);
    }

    @Override
    public boolean setIntAttr(int id, int value) {
        // The parent gets first claim on every id. Only ids it rejects are matched here, and
        // returning true means the value was consumed.
        boolean result = super.setIntAttr(id, value);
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
        ratingDrawable.setRatingWidth((int) (width * alpha));
        ratingDrawable.setRatingHeight((int) (height * scale));
        ratingDrawable.setRatingDivider((int) (divider * scale));
        ratingDrawable.setRating(rating);
    }

    /**
     * Updates only the drawable and leaves the rating field unchanged, so the next setAlpha call
     * reapplies the field's value.
     */
    public void setRating(float rating) {

        ratingDrawable.setRating(rating);
    }

    @Override
    public boolean resumePending(int id, int value) {
        boolean result = super.resumePending(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                width = ValueUtils.toPixels(value);
            } else if (id == ratingHeightKey) {
                height = ValueUtils.toPixels(value);
            } else if (id == ratingDividerKey) {
                divider = ValueUtils.toPixels(value);
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    @Override
    public boolean dialogShown(int id, float value) {
        boolean result = super.dialogShown(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                width = ValueUtils.toPixels(value);
            } else if (id == ratingHeightKey) {
                height = ValueUtils.toPixels(value);
            } else if (id == ratingDividerKey) {
                divider = ValueUtils.toPixels(value);
            } else if (id == selectedRatingCountKey) {
                // Only this float path sets the rating. The int and pending setters ignore
                // selectedRatingCount.
                rating = value;
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    @Override
    public boolean setStringAttr(int id, String value) {
        boolean result = super.setStringAttr(id, value);
        if (!result) {
            if (id == ratingWidthKey) {
                // A value passing hasValue is handed to notifyShow.apply with its key. One that
                // fails is dropped but still reported as handled.
                if (ValueUtils.hasValue(value)) {
                    notifyShow.apply(this, ratingWidthKey, value, 1);
                }
            } else if (id == ratingHeightKey) {
                if (ValueUtils.hasValue(value)) {
                    notifyShow.apply(this, ratingHeightKey, value, 1);
                }
            } else if (id == ratingDividerKey) {
                if (ValueUtils.hasValue(value)) {
                    notifyShow.apply(this, ratingDividerKey, value, 1);
                }
            } else if (id == selectedRatingCountKey) {
                if (ValueUtils.hasValue(value)) {
                    notifyShow.apply(this, selectedRatingCountKey, value, 1);
                }
            } else {
                return false;
            }
            return true;
        }
        return result;
    }

    public static class Factory implements Element2.ElementFactory {
        @Override
        public Element2 create(AdViewFactory factory, ElementSpec spec) {
            return new RatingItemView(factory, spec);
        }
    }
}
