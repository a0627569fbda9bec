package unnamed;

import android.view.View;

/**
 * A leaf layout child: it holds no children and takes its size from its layout params and the
 * specs it is offered.
 */
public class Element2 extends LayoutChild {

    /**
     * Measures the element it is attached to.
     */
    public static class MeasureDelegate {

        public Element2 element;

        public void attach(Element2 element) {
            this.element = element;
        }

        /**
         * As a View with a fixed, fill or wrap size: a fixed size is kept within an AT_MOST bound,
         * fill and wrap take the offered size, and nothing is taken from an UNSPECIFIED spec.
         */
        public void measure(int widthMeasureSpec, int heightMeasureSpec) {
            BaseLayout.BaseLayoutParams lp = element.getLayoutParams();
            element.setMeasuredDimension(size(widthMeasureSpec, lp == null ? -2 : lp.width),
                    size(heightMeasureSpec, lp == null ? -2 : lp.height));
        }

        /**
         * Takes the offered sizes as they are, whatever their mode.
         */
        public void measureSize(int widthMeasureSpec, int heightMeasureSpec) {
            element.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        }

        private static int size(int measureSpec, int layoutSize) {
            int mode = View.MeasureSpec.getMode(measureSpec);
            int size = View.MeasureSpec.getSize(measureSpec);
            if (mode == View.MeasureSpec.EXACTLY) {
                return size;
            }
            if (layoutSize >= 0) {
                return mode == View.MeasureSpec.AT_MOST ? Math.min(layoutSize, size) : layoutSize;
            }
            return mode == View.MeasureSpec.AT_MOST ? size : 0;
        }
    }

    public Element2(LayoutContext context, LayerOptions options) {
        super(context, options);
    }

    public void onMeasureSize(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
