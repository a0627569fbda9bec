/*
 * A view layer whose view is a PaintState indicator. It keeps an indicator color that starts from
 * a fixed hex value, can be replaced by an int attribute, and is set on the indicator again after
 * each alpha change. A nested factory creates these layers for the layout code.
 */
package unnamed;

import android.graphics.Color;

public class ColorLayer extends ViewLayer {

    public PaintState indicator;
    public int color = Color.parseColor("#456FFF");

    public ColorLayer(LayoutContext layoutContext, LayerOptions options) {
        super(layoutContext, options);

        // The indicator is stored both here and in the inherited view field.
        indicator = new PaintState(layoutContext.getContext());
        this.view = indicator;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        indicator.setColor(color);
    }

    public void setIndicatorOpacity(float opacity) {
        indicator.setOpacity(opacity);
    }

    @Override
    public boolean applyIntAttribute(int attr, int value) {
        // The base class sees each attribute first. Only an attribute it leaves unhandled is
        // checked here, and the single matched code stores the value as the color and sets it on
        // the indicator at once.
        boolean handled = super.applyIntAttribute(attr, value);
        if (!handled) {
            switch (attr) {
                case 94842723:
                    color = value;
                    indicator.setColor(value);
                    handled = true;
                    break;
            }
        }
        return handled;
    }

    @Override
    public void clearBackground() {
        super.clearBackground();
    }

    public static class ColorLayerFactory implements LayoutChild.LayoutChildFactory {

        @Override
        public LayoutChild create(LayoutContext layoutContext, LayerOptions layerOptions) {
            return new ColorLayer(layoutContext, layerOptions);
        }

    }

}
