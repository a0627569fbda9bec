/*
 * Layout child whose rendering is done by an NvhContainerView that is created in the constructor
 * and returned from getView. The background bitmap, the shader paint, the measure specs and the
 * frame layout are passed to that native view, while draw runs only RatioLayout's drawBackground.
 * measure and the boolean layout call RatioLayout's onMeasure and onLayout through super, so they
 * bypass this class's overrides, which forward to the native view.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class NvhLayoutView extends RatioLayout implements CanvasLayer2 {
    public NvhContainerView nativeView;
    public static final String TAG = "NVH2Layout_TMTEST";


    @Override
    public void draw(Canvas canvas) {
        // super reaches RatioLayout's drawBackground, not the empty override in this class.
        super.drawBackground(canvas);
    }

    @Override
    public void drawForeground(Canvas canvas) {
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {

        nativeView.setBackgroundImg(bitmap);

    }

    @Override
    public void setShaderPaint(Paint paint) {
        nativeView.setShaderPaint(paint);

    }

    // The native view does the drawing itself.
    @Override
    public void drawBackground(Canvas canvas) {
    }

    public NvhLayoutView(LayoutContext layoutContext, LayerOptions layerOption) {
        super(layoutContext, layerOption);
        NvhContainerView nvh2LayoutView = new NvhContainerView(layoutContext.getContext());
        this.nativeView = nvh2LayoutView;
        // Passes this layout child to the native view through setVirtualViewOnly.
        nvh2LayoutView.setVirtualViewOnly(this);
    }

    @Override
    public boolean isLayoutRequired() {
        return true;
    }

    @Override
    public void layout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void measure(int pw, int ph) {
        super.onMeasure(pw, ph);
    }

    @Override
    public void onMeasure(int parentWidth, int parentHeight) {
        // The specs come from the parent size and this child's minSize and maxSize.
        int viewWidth = MeasureSpecUtils.widthSpec(parentWidth, minSize, maxSize);
        int viewHeight = MeasureSpecUtils.heightSpec(parentHeight, minSize, maxSize);
        nativeView.measure(viewWidth, viewHeight);
    }

    @Override
    public void layout(int frameX, int frameY, int width, int height) {
        // left and top are kept on this child as well; width and height go only to the native
        // view.
        this.left = frameX;
        this.top = frameY;
        this.nativeView.layout(frameX, frameY, width, height);
    }


    @Override
    public View getView() {
        return this.nativeView;
    }

    /**
     * Creates one NvhLayoutView per call from the given context and options.
     */
    public static class Factory implements LayoutChild.LayoutChildFactory {
        @Override
        public LayoutChild create(LayoutContext layoutContext, LayerOptions layerOption) {
            return new NvhLayoutView(layoutContext, layerOption);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        this.nativeView.onLayout(changed, l, t, r, b);
    }



}
