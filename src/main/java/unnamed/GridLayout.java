/*
 * Lays out children in a fixed number of equal-width columns, filling rows left to right and top
 * to bottom. The attribute setters write the spacing, row height and column count fields that the
 * measure and layout passes read. onMeasure clamps and aspect-adjusts the incoming specs, derives
 * columnWidth, measures every visible child at that width, and sizes the grid through resolveWidth
 * and resolveHeight. onLayout then places children on a uniform cell grid sized from the first
 * child, so it relies on onMeasure having run first.
 */
package unnamed;

import android.view.View.MeasureSpec;

public class GridLayout extends BaseLayout{

    public final static String TAG="GridLayout_TMTEST";

    /**
     * Each create call returns a new GridLayout bound to the given context and options.
     */
    public static class GridLayoutFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public LayoutChild create(LayoutContext context, LayerOptions options) {
            return new GridLayout(context, options);
        }

    }

    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;
    /**
     * Used as a divisor in onMeasure, resolveHeight and onLayout, so it is expected to be
     * positive; only applyIntAttributeExtended sets it.
     */
    public int columnCount = 1;
    /**
     * Derived in onMeasure on every pass rather than set by any attribute.
     */
    public int columnWidth;
    /**
     * Any value of zero or less lets each child size its own height, and the first child's height
     * then sets the row pitch.
     */
    public int rowHeight = -1;

    public GridLayout(LayoutContext context, LayerOptions options) {
        super(context, options);
    }


    @Override
    public boolean applyIntAttribute(int key, int value) {
        // The superclass gets the key first; only keys it rejects reach the switch, and unknown
        // keys return false so the caller knows nothing was applied.
        boolean success = super.applyIntAttribute(key, value);
        if (!success) {
            success = true;
            switch (key) {
                case 196203191:
                    verticalSpacing = toPixels(value);
                    break;
                case 2129234981:
                    horizontalSpacing = toPixels(value);
                    break;
                case 1671241242:
                    rowHeight = toPixels(value);
                    break;
                default:
                    success = false;
            }
        }
        return success;
    }

    @Override
    public boolean applyFloatAttribute(int key, float value) {
        boolean success = super.applyFloatAttribute(key, value);
        if (!success) {
            success = true;
            switch (key) {
                case 196203191:
                    verticalSpacing = NumberUtils.toPixels(value);
                    break;
                case 2129234981:
                    horizontalSpacing = NumberUtils.toPixels(value);
                    break;
                case 1671241242:
                    // Row height is rounded to a whole number before conversion, unlike the two
                    // spacing keys.
                    rowHeight = NumberUtils.toPixels(Math.round(value));
                    break;
                default:
                    success = false;
            }
        }
        return success;
    }



    @Override
    public boolean applyIntAttributeExtended(int key, int value) {
        boolean success = super.applyIntAttributeExtended(key, value);
        if (!success) {
            success = true;
            switch (key) {
                case 196203191:
                    verticalSpacing = NumberUtils.toPixels(value);
                    break;
                case 2129234981:
                    horizontalSpacing = NumberUtils.toPixels(value);
                    break;
                case 1671241242:
                    rowHeight = NumberUtils.toPixels(value);
                    break;
                case -669528209:
                    // Stored as given, with no pixel conversion, since it is a count rather than a
                    // length.
                    columnCount = value;
                    break;
                default:
                    success = false;
            }
        }
        return success;
    }

    @Override
    public boolean applyFloatAttributeExtended(int key, float value) {
        boolean success = super.applyFloatAttributeExtended(key, value);
        if (!success) {
            success = true;
            switch (key) {
                case 196203191:
                    verticalSpacing = toPixels(value);
                    break;
                case 2129234981:
                    horizontalSpacing = toPixels(value);
                    break;
                case 1671241242:
                    rowHeight = toPixels(value);
                    break;
                default:
                    success = false;
            }
        }
        return success;
    }

    @Override
    public boolean applyStringAttribute(int key, String value) {
        // Unlike the numeric setters, the two spacing keys are claimed here before the superclass
        // sees them, and their result is always true; the other keys fall through to the
        // superclass.
        boolean success = true;
        switch (key) {
            case 196203191:
            case 2129234981:
                AttributeSetter.setAttribute(this, key, value, 1);
                break;
            default:
                success = super.applyStringAttribute(key, value);
        }
        return success;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Clamping to minSize and maxSize happens before the aspect step, so the derived dimension
        // follows the clamped size.
        widthSpec = MeasureSpecUtils.adjustWidthSpec(widthSpec, minSize, maxSize);
        heightSpec = MeasureSpecUtils.adjustHeightSpec(heightSpec, minSize, maxSize);

        switch (autoDimDirection) {
            case 1:
                // height follows the exact width
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(widthSpec)) {
                    // Example: a width of 300 with an aspect of 3:2 (autoDimX 3, autoDimY
                    // 2) gives a height of 200. The cast truncates any fraction.
                    int height = (int) (MeasureSpec.getSize(widthSpec) * autoDimY / autoDimX);
                    heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
                break;
            case 2:
                // width follows the exact height
                if (MeasureSpec.EXACTLY == MeasureSpec.getMode(heightSpec)) {
                    // Example: a height of 200 with autoDimX 3 and autoDimY 2 gives a width of
                    // 300.
                    int width = (int) (MeasureSpec.getSize(heightSpec) * autoDimX / autoDimY);
                    widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                }
                break;
            default:
                break;
        }

        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);

        // Example: width 320, padding 10 and 10, spacing 8, three columns gives (320 - 36) / 3 =
        // 94; integer division drops the remainder.
        columnWidth = (width - (paddingLeft + paddingRight + horizontalSpacing * (columnCount - 1))) / columnCount;
        int childCount = children.size();
        for (int i = 0; i < childCount; i++) {
            LayoutChild child = children.get(i);
            // Gone children are not measured again and keep whatever size they had.
            if (child.isGone()) {
                continue;
            }
            // A positive row height forces every cell to exactly column width by row height,
            // ignoring the child's own layout params.
            if (rowHeight > 0) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
                );
            } else {
                BaseLayoutParams params = child.getLayoutParams();
                // The child's height is resolved from the grid's height spec minus vertical
                // padding, both borders and the child's margins.
                int verticalPaddingAndMargins = paddingTop + paddingBottom + 2 * borderThickness +
                        params.topMargin + params.bottomMargin;
                child.measure(
                        MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.EXACTLY),
                        resolveChildSpec(heightSpec, verticalPaddingAndMargins, params.height)
                );
            }
        }

        setMeasuredDimension(resolveWidth(widthMode, width), resolveHeight(heightMode, height));
    }

    /**
     * In AT_MOST mode the width is padding plus the measured widths of the first columnCount
     * children and the gaps between them, capped at the spec size. Example: padding 20, three
     * children of 94, spacing 8 gives 318, so min(320, 318) is 318. An empty grid yields just the
     * padding.
     */
    public final int resolveWidth(int widthMode, int width) {
        switch (widthMode) {
            case MeasureSpec.AT_MOST: {
                int finalWidth = paddingLeft + paddingRight;
                int childCount = children.size();
                int c = 0;
                for (int i = 0; i < childCount; i++) {
                    finalWidth += children.get(i).getComMeasuredWidth();
                    c++;
                    // Breaking before adding spacing leaves no gap after the last column.
                    if (c >= columnCount) {
                        break;
                    }
                    finalWidth += horizontalSpacing;
                }
                return Math.min(width, finalWidth);
            }
            case MeasureSpec.EXACTLY:
                break;
            default:
                // UNSPECIFIED lands here and still returns the spec size after logging.
                Logger3.error(TAG, "getRealWidth error mode:" + widthMode);
                break;
        }
        return width;
    }

    /**
     * EXACTLY returns the spec size unchanged. Otherwise rows are a ceiling division over every
     * child in the list: 7 children in 3 columns give 2 + 1 = 3 rows, and with rowHeight 50,
     * padding 10 and 10, spacing 8 the height is 150 + 20 + 16 = 186.
     */
    public final int resolveHeight(int heightMode, int height) {
        if (heightMode != MeasureSpec.AT_MOST && heightMode != MeasureSpec.UNSPECIFIED) {
            return height;
        }
        int childCount = children.size();
        int finalHeight = 0;
        // With no children the height is 0, without padding.
        if (childCount > 0) {
            int row = childCount / columnCount + (childCount % columnCount > 0 ? 1 : 0);
            if (rowHeight > 0) {
                finalHeight = row * rowHeight + paddingTop + paddingBottom + (row - 1) * verticalSpacing;
            } else {
                // Without a fixed row height each row is taken to be as tall as the first child.
                int childHeight = children.get(0).getComMeasuredHeight();
                finalHeight = row * childHeight + paddingTop + paddingBottom + (row - 1) * verticalSpacing;
            }
        }

        // Only AT_MOST caps the result; UNSPECIFIED returns the computed height as is.
        return MeasureSpec.AT_MOST == heightMode ? Math.min(height, finalHeight) : finalHeight;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (children.size() > 0) {
            int l = left + paddingLeft;
            int t = top + paddingTop;

            int childCount = children.size();
            // Every cell uses the first child's measured size, which onMeasure made equal to
            // columnWidth in width.
            LayoutChild child = children.get(0);
            getComMeasuredWidth();
            int width = child.getComMeasuredWidth();
            int height = child.getComMeasuredHeight();
            // Same ceiling row count as resolveHeight.
            int row = childCount / columnCount + (childCount % columnCount > 0 ? 1 : 0);
            int c = 0;
            for (int i = 0; i < row; i++) {
                int startL = l;
                for (int j = 0; j < columnCount; j++) {
                    // The last row may be partial; placement stops once all children are used.
                    if (c >= childCount) {
                        break;
                    }
                    child = children.get(c++);
                    // A gone child uses up one of the row's columnCount slots but does not advance
                    // l, so the next visible child takes its cell and the row ends one cell short.
                    if (child.isGone()) {
                        continue;
                    }
                    // The left-to-right position l is passed through RtlUtils.resolveHorizontal
                    // with the layout's left edge and measured width, and its result becomes the
                    // child's left edge.
                    int childLeft = RtlUtils.resolveHorizontal(isRtl(), left, getComMeasuredWidth(), l, width);
                    child.layout(childLeft, t, childLeft + width, t + height);
                    l += horizontalSpacing + width;
                }
                if (rowHeight > 0) {
                    t += rowHeight + verticalSpacing;
                } else {
                    t += height + verticalSpacing;
                }
                // Each row restarts at the padded left edge.
                l = startL;
            }
        }
    }

}
