/*
 * Measures and positions child views in a single row or column, splitting the leftover main-axis
 * space among weighted children in proportion to their weight. onMeasure first adjusts the
 * incoming specs and may derive one side from the other by the autoDim ratio. It then dispatches
 * on orientation to measureHorizontal or measureVertical. Each measure pass resets usedSpace,
 * recomputes totalWeight, measures each visible child once, resolves its own size, and may
 * re-measure some children against exact specs of that size. onLayout then stacks visible children
 * along the main axis and places each one on the cross axis by the gravity bits in its
 * RatioLayoutParams.
 */
package unnamed;

import android.view.View;

public class RatioLayout extends BaseLayout {
    public static final String TAG = "RatioLayout_TMTEST";
    // 0 lays children out vertically, 1 horizontally
    public int orientation;
    /**
     * Sum of non-gone child weights. Rebuilt at the start of every measure pass.
     */
    public float totalWeight;
    /**
     * Main-axis space claimed by unweighted children plus the margins of weighted ones.
     * computeRatioSpec subtracts it to find what weighted children may share. It is reset to 0 at
     * the start of each measure pass.
     */
    public int usedSpace;
    /**
     * Set by resolveWidth only under AT_MOST in a vertical layout; otherwise it keeps its previous
     * value.
     */
    public int maxChildWidth;
    /**
     * Set by resolveHeight only for a horizontal layout under AT_MOST or UNSPECIFIED; other paths
     * leave the previous value.
     */
    public int maxChildHeight;

    public RatioLayout(final LayoutContext context, final LayerOptions options) {
        super(context, options);
        this.maxChildWidth = 0;
        this.maxChildHeight = 0;
        // Horizontal is the default until an orientation attribute is applied.
        this.orientation = 1;
    }

    /**
     * Measures children left to right. In the first loop, a weighted child is measured before the
     * children after it have added to usedSpace, so its share there rests on a partial usedSpace.
     * The second loop re-measures weighted children, and those with height -1, against exact specs
     * of the resolved size once usedSpace is complete.
     */
    public final void measureHorizontal(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        this.usedSpace = 0;
        // Must precede the child loop, because computeRatioSpec divides by totalWeight when sizing
        // weighted children.
        this.computeTotalWeight();
        boolean needSecondMeasure = false;
        for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
            final LayoutChild child = this.children.get(i);
            if (!child.isGone()) {
                final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                // Flags a second pass when a child has height -1 and the height spec is not exact,
                // or when any child has a weight, since that child's share depends on the final
                // usedSpace.
                if ((1073741824 != heightMode && -1 == lp.height) || lp.weight > 0.0f) {
                    needSecondMeasure = true;
                }
                this.measureChildWidth(child, widthMeasureSpec, heightMeasureSpec);
                // A weighted child's measured width is not counted, only its margins. Example:
                // unweighted children measuring 120 and 80 plus a weighted child with margins 5
                // and 5 give usedSpace 210.
                if (lp.weight <= 0.0f) {
                    this.usedSpace += child.getChildWidth();
                }
                else {
                    this.usedSpace += lp.leftMargin + lp.rightMargin;
                }
            }
        }
        final int rw = this.resolveWidth(widthMode, widthSize);
        final int rh = this.resolveHeight(heightMode, heightSize);
        // Runs before the second loop so that the exact specs built there come from this layout's
        // resolved size.
        this.setMeasuredDimension(rw, rh);
        if (needSecondMeasure) {
            final int mws = View.MeasureSpec.makeMeasureSpec(this.getComMeasuredWidth(), 1073741824);
            final int mhs = View.MeasureSpec.makeMeasureSpec(this.getComMeasuredHeight(), 1073741824);
            for (int childCount2 = this.children.size(), j = 0; j < childCount2; ++j) {
                final LayoutChild child2 = this.children.get(j);
                if (!child2.isGone()) {
                    final RatioLayoutParams lp2 = (RatioLayoutParams)child2.getLayoutParams();
                    // Children with height -1 are re-measured here even if the height spec was
                    // exact in the first pass; those with neither height -1 nor a weight keep
                    // their first measurement.
                    if (-1 == lp2.height || lp2.weight > 0.0f) {
                        this.measureChildWidth(child2, mws, mhs);
                    }
                }
            }
        }
    }

    /**
     * -2147483648 is MeasureSpec.AT_MOST. Under it, only a vertical layout shrinks to its widest
     * child plus the paddingLeft, paddingRight and twice borderThickness insets, never past the offered size.
     * A horizontal layout keeps the offered width. Also stores maxChildWidth.
     */
    public final int resolveWidth(final int widthMode, int width) {
        switch (widthMode) {
            case -2147483648: {
                if (1 == this.orientation) {
                }
                else if (0 == this.orientation) {
                    int maxWidth = 0;
                    for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
                        final LayoutChild child = this.children.get(i);
                        if (!child.isGone()) {
                            final int cw = child.getChildWidth();
                            if (cw > maxWidth) {
                                maxWidth = cw;
                            }
                        }
                    }
                    this.maxChildWidth = maxWidth;
                    // Offered 500, widest child 200, paddingLeft 10, paddingRight 10 and borderThickness 4
                    // give min(500, 228) = 228.
                    width = Math.min(width, this.maxChildWidth + (this.paddingLeft + this.paddingRight + (this.borderThickness << 1)));
                }
                break;
            }
            // EXACTLY keeps the offered width as is.
            case 1073741824: {
                break;
            }
            // Only UNSPECIFIED reaches here; it is logged and the offered width is returned
            // unchanged.
            default: {
                Logger3.error("RatioLayout_TMTEST", "getRealWidth error mode:" + widthMode);
                break;
            }
        }
        return width;
    }

    /**
     * Mirrors resolveWidth for height, using the paddingTop, paddingBottom and twice borderThickness
     * insets. Under AT_MOST, only a horizontal layout shrinks to its tallest child. Under
     * UNSPECIFIED, a horizontal layout takes its tallest child and a vertical one the sum of child
     * heights, each plus the insets.
     */
    public final int resolveHeight(final int heightMode, int height) {
        switch (heightMode) {
            case -2147483648: {
                if (1 == this.orientation) {
                    int maxHeight = 0;
                    for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
                        final LayoutChild child = this.children.get(i);
                        if (!child.isGone()) {
                            final int ch = child.getChildHeight();
                            if (ch > maxHeight) {
                                maxHeight = ch;
                            }
                        }
                    }
                    this.maxChildHeight = maxHeight;
                    height = Math.min(height, this.maxChildHeight + (this.paddingTop + this.paddingBottom + (this.borderThickness << 1)));
                    break;
                }
                break;
            }
            case 1073741824: {
                break;
            }
            default: {
                if (1 == this.orientation) {
                    int maxHeight = 0;
                    for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
                        final LayoutChild child = this.children.get(i);
                        if (!child.isGone()) {
                            final int ch = child.getChildHeight();
                            if (ch > maxHeight) {
                                maxHeight = ch;
                            }
                        }
                    }
                    this.maxChildHeight = maxHeight;
                    height = maxHeight + (this.paddingTop + this.paddingBottom + (this.borderThickness << 1));
                    break;
                }
                // Orientations other than 0 and 1 keep the offered height.
                if (this.orientation != 0) {
                    break;
                }
                int fullHeight = 0;
                for (int childCount2 = this.children.size(), j = 0; j < childCount2; ++j) {
                    final LayoutChild child2 = this.children.get(j);
                    if (!child2.isGone()) {
                        fullHeight += child2.getChildHeight();
                    }
                }
                // Children 50 and 70 tall with paddingTop 8, paddingBottom 8 and borderThickness 2
                // give 120 + 16 + 4 = 140.
                height = fullHeight + (this.paddingTop + this.paddingBottom + (this.borderThickness << 1));
                break;
            }
        }
        return height;
    }

    /**
     * Column counterpart of measureHorizontal. It uses the same two-pass scheme, with heights on
     * the main axis and width -1 triggering the re-measure.
     */
    public final void measureVertical(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        this.usedSpace = 0;
        this.computeTotalWeight();
        boolean needSecondMeasure = false;
        for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
            final LayoutChild child = this.children.get(i);
            if (!child.isGone()) {
                final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                if ((1073741824 != widthMode && -1 == lp.width) || lp.weight > 0.0f) {
                    needSecondMeasure = true;
                }
                this.measureChildHeight(child, widthMeasureSpec, heightMeasureSpec);
                if (lp.weight <= 0.0f) {
                    this.usedSpace += child.getChildHeight();
                }
                else {
                    this.usedSpace += lp.topMargin + lp.bottomMargin;
                }
            }
        }
        final int rw = this.resolveWidth(widthMode, widthSize);
        final int rh = this.resolveHeight(heightMode, heightSize);
        this.setMeasuredDimension(rw, rh);
        if (needSecondMeasure) {
            final int mws = View.MeasureSpec.makeMeasureSpec(this.getComMeasuredWidth(), 1073741824);
            final int mhs = View.MeasureSpec.makeMeasureSpec(this.getComMeasuredHeight(), 1073741824);
            for (int childCount2 = this.children.size(), j = 0; j < childCount2; ++j) {
                final LayoutChild child2 = this.children.get(j);
                if (!child2.isGone()) {
                    final RatioLayoutParams lp2 = (RatioLayoutParams)child2.getLayoutParams();
                    if (-1 == lp2.width || lp2.weight > 0.0f) {
                        this.measureChildHeight(child2, mws, mhs);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Adjusts both specs with minSize and maxSize before the autoDim step, so a derived side
        // is computed from the adjusted size.
        int wms = MeasureSpecUtils.adjustWidthSpec(widthMeasureSpec, this.minSize, this.maxSize);
        int hms = MeasureSpecUtils.adjustHeightSpec(heightMeasureSpec, this.minSize, this.maxSize);
        // autoDimDirection 1 derives an exact height from an exact width, and 2 does the reverse. Any
        // other value, or a driving side that is not exact, leaves the clamped specs as they are.
        if (this.autoDimDirection > 0) {
            switch (this.autoDimDirection) {
                case 1: {
                    final int widthMode = View.MeasureSpec.getMode(wms);
                    if (1073741824 == widthMode) {
                        // Width 400 with autoDimX 3 and autoDimY 4 gives an exact height of
                        // 300. The result is truncated to int.
                        hms = View.MeasureSpec.makeMeasureSpec((int)(View.MeasureSpec.getSize(wms) * this.autoDimX / this.autoDimY), 1073741824);
                        break;
                    }
                    break;
                }
                case 2: {
                    final int heightMode = View.MeasureSpec.getMode(hms);
                    if (1073741824 == heightMode) {
                        // Height 300 with autoDimX 4 and autoDimY 3 gives an exact width of 400.
                        wms = View.MeasureSpec.makeMeasureSpec((int)(View.MeasureSpec.getSize(hms) * this.autoDimY / this.autoDimX), 1073741824);
                        break;
                    }
                    break;
                }
            }
        }
        switch (this.orientation) {
            case 0: {
                this.measureVertical(wms, hms);
                break;
            }
            case 1: {
                this.measureHorizontal(wms, hms);
                break;
            }
        }
    }

    @Override
    public RatioLayoutParams createLayoutParams(final ChildAttributes attributes) {
        // Supplies the params type that the measure and layout methods here cast each child's
        // layout params to.
        return new RatioLayoutParams(attributes);
    }

    // Gives a weighted child its share of the space not used by the other children
    public int computeRatioSpec(final int measureSpec, final int padding, final int originSize, final float ration) {
        final int mode = View.MeasureSpec.getMode(measureSpec);
        final int size = View.MeasureSpec.getSize(measureSpec);
        // Free space never goes negative. Size 600, padding 20 and usedSpace 180 leave 400, and a
        // weight of 1 out of a total of 4 gives an exact 100.
        final int free = Math.max(0, size - padding - this.usedSpace);
        int result = 0;
        int mm = 0;
        // A non-exact parent spec gives the weighted child size 0 with mode 0, leaving it
        // unconstrained.
        if (mode == 1073741824) {
            mm = 1073741824;
            if (ration > 0.0f) {
                // The cast truncates, so the shares of several children can sum to slightly less
                // than free.
                result = (int)(free * ration / this.totalWeight);
                if (result < 0) {
                    result = 0;
                }
            }
            else {
                // Without a weight, the child's own layout size is passed through as an exact
                // spec.
                result = originSize;
                if (result < 0) {
                    // Negative sizes fall back to an unspecified spec
                    result = 0;
                    mm = 0;
                }
            }
        }
        return View.MeasureSpec.makeMeasureSpec(result, mm);
    }

    /**
     * Measures a child of a horizontal layout. The height spec comes from resolveChildSpec with
     * vertical insets and margins. The width is a weighted share, or for an unweighted child,
     * resolveChildSpec with horizontal insets and margins.
     */
    public void measureChildWidth(final LayoutChild child, final int widthMeasureSpec, final int heightMeasureSpec) {
        final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
        final int cms = BaseLayout.resolveChildSpec(heightMeasureSpec, this.paddingTop + this.paddingBottom + (this.borderThickness << 1) + lp.topMargin + lp.bottomMargin, lp.height);
        final float weight = lp.weight;
        if (weight > 0.0f) {
            // Margins are left out of the padding here because usedSpace already holds them for
            // weighted children.
            final int wms = this.computeRatioSpec(widthMeasureSpec, this.paddingLeft + this.paddingRight + (this.borderThickness << 1), lp.width, weight);
            child.measure(wms, cms);
        }
        else {
            child.measure(BaseLayout.resolveChildSpec(widthMeasureSpec, this.paddingLeft + this.paddingRight + (this.borderThickness << 1) + lp.leftMargin + lp.rightMargin, lp.width), cms);
        }
    }

    /**
     * Same as measureChildWidth with the axes swapped; used by measureVertical.
     */
    public void measureChildHeight(final LayoutChild child, final int widthMeasureSpec, final int heightMeasureSpec) {
        final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
        final int cms = BaseLayout.resolveChildSpec(widthMeasureSpec, this.paddingLeft + this.paddingRight + (this.borderThickness << 1) + lp.leftMargin + lp.rightMargin, lp.width);
        final float weight = lp.weight;
        if (weight > 0.0f) {
            final int hms = this.computeRatioSpec(heightMeasureSpec, this.paddingTop + this.paddingBottom + (this.borderThickness << 1), lp.height, weight);
            child.measure(cms, hms);
        }
        else {
            child.measure(cms, BaseLayout.resolveChildSpec(heightMeasureSpec, this.paddingTop + this.paddingBottom + (this.borderThickness << 1) + lp.topMargin + lp.bottomMargin, lp.height));
        }
    }

    /**
     * Places children using the l, t, r, b passed in. A running offset advances past each child's
     * size and margins, and gone children take no space.
     */
    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        switch (this.orientation) {
            case 0: {
                int nt = t + this.paddingTop + this.borderThickness;
                for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
                    final LayoutChild child = this.children.get(i);
                    if (!child.isGone()) {
                        final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                        final int cw = child.getComMeasuredWidth();
                        final int ch = child.getComMeasuredHeight();
                        nt += lp.topMargin;
                        int nl;
                        if ((lp.gravity & 0x4) != 0x0) {
                            // Centers within the whole l to r span, ignoring padding and margins:
                            // l 0, r 300 and cw 100 give (0 + 300 - 100) >> 1 = 100.
                            nl = l + r - cw >> 1;
                        }
                        else if ((lp.gravity & 0x2) != 0x0) {
                            nl = r - this.paddingRight - this.borderThickness - lp.rightMargin - cw;
                        }
                        else {
                            nl = l + this.paddingLeft + this.borderThickness + lp.leftMargin;
                        }
                        // The computed left goes through RtlUtils.resolveHorizontal with the RTL
                        // flag and end padding before the child is laid out, in both orientations.
                        nl = RtlUtils.resolveHorizontal(this.isRtl(), l, this.getPaddingEnd(), nl, cw);
                        child.layout(nl, nt, nl + cw, nt + ch);
                        nt += ch + lp.bottomMargin;
                    }
                }
                break;
            }
            case 1: {
                int nl = l + this.paddingLeft + this.borderThickness;
                for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
                    final LayoutChild child = this.children.get(i);
                    if (!child.isGone()) {
                        final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                        final int cw = child.getComMeasuredWidth();
                        final int ch = child.getComMeasuredHeight();
                        nl += lp.leftMargin;
                        int nt;
                        // Bit 0x20 centers the child in the t to b span, and 0x10 aligns it to the
                        // bottom inside padding, border and bottom margin; otherwise it sits at
                        // the top.
                        if ((lp.gravity & 0x20) != 0x0) {
                            nt = t + b - ch >> 1;
                        }
                        else if ((lp.gravity & 0x10) != 0x0) {
                            nt = b - ch - this.paddingBottom - this.borderThickness - lp.bottomMargin;
                        }
                        else {
                            nt = t + this.paddingTop + this.borderThickness + lp.topMargin;
                        }
                        final int childLeft = RtlUtils.resolveHorizontal(this.isRtl(), l, this.getPaddingEnd(), nl, cw);
                        child.layout(childLeft, nt, childLeft + cw, nt + ch);
                        nl += cw + lp.rightMargin;
                    }
                }
            }
        }
    }

    /**
     * Gone children are skipped so their weight does not shrink the shares of visible ones:
     * weights 1, 1 and 2 with the last child gone give a total of 2.
     */
    public final void computeTotalWeight() {
        this.totalWeight = 0;
        for (int childCount = this.children.size(), i = 0; i < childCount; ++i) {
            final LayoutChild child = this.children.get(i);
            if (!child.isGone()) {
                final RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                this.totalWeight += lp.weight;
            }
        }
    }

    @Override
    public boolean applyIntAttribute(final int key, final int value) {
        // The base class gets the first chance; only keys it does not take are checked here, and
        // true means the key was consumed.
        boolean flag = super.applyIntAttribute(key, value);
        if (!flag) {
            switch (key) {
                // orientation
                case -1439500848: {
                    this.orientation = value;
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Per-child options: weight for sharing main-axis space, and gravity bits that onLayout reads
     * for cross-axis placement. weight starts at 0, so a child is unweighted unless the attribute
     * is set.
     */
    public static class RatioLayoutParams extends BaseLayoutParams
    {
        public int gravity;
        public float weight;
        public RatioLayoutParams(final ChildAttributes attributes) {
            super(attributes);
            this.weight = 0.0f;
        }

        @Override
        public boolean applyIntAttribute(final int key, final int value) {
            boolean flag = super.applyIntAttribute(key, value);
            if (!flag) {
                switch (key) {
                    case 1999032065: {
                        // The weight key is accepted both as an int, converted to float here, and
                        // as a float in applyFloatAttribute.
                        this.weight = (float)value;
                        flag = true;
                        break;
                    }
                    case 516361156: {
                        this.gravity = value;
                        flag = true;
                        break;
                    }
                }
            }
            return flag;
        }

        @Override
        public boolean applyFloatAttribute(final int key, final float value) {
            boolean flag = super.applyFloatAttribute(key, value);
            if (!flag) {
                switch (key) {
                    case 1999032065: {
                        this.weight = value;
                        flag = true;
                        break;
                    }
                }
            }
            return flag;
        }
    }

    /**
     * Builds a new RatioLayout with the given context and options on each create call.
     */
    public static class RatioLayoutFactory implements LayoutChild.LayoutChildFactory
    {

        @Override
        public LayoutChild create(final LayoutContext context, final LayerOptions options) {
            return new RatioLayout(context, options);
        }
    }
}
