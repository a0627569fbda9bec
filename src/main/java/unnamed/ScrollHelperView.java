/*
 * An Element2 that does no layout of its own. It clamps both measure specs to minSize and maxSize,
 * then hands them to an attached MeasureDelegate.
 */
package unnamed;

public class ScrollHelperView extends Element2 {
    public Element2.MeasureDelegate helper;

    public ScrollHelperView(LayoutContext context, LayerOptions layerOptions) {
        super(context, layerOptions);
        helper = new Element2.MeasureDelegate();
        // The delegate is attached in the constructor so it is bound to this view before onMeasure
        // or onMeasureSize can use it.
        helper.attach(this);
    }

    /**
     * Placement is left empty, so only measuring is done here.
     */
    @Override
    public void onLayout(boolean isChanged, int left ,int top ,int right ,int bottom) {
        // do nothing
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpecUtils.adjustWidthSpec(widthMeasureSpec, minSize, maxSize);
        int height = MeasureSpecUtils.adjustHeightSpec(heightMeasureSpec, minSize, maxSize);
        helper.measure(width, height);
    }

    @Override
    public void onMeasureSize(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpecUtils.adjustWidthSpec(widthMeasureSpec, minSize, maxSize);
        int height = MeasureSpecUtils.adjustHeightSpec(heightMeasureSpec, minSize, maxSize);
        helper.measureSize(width, height);
    }
}
