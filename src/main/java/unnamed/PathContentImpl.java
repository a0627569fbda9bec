/*
 * The constructor makes one animation each for position, size and corner radius from the shape,
 * hands them to the layer and registers itself as a listener on all three. Any value change calls
 * the inherited onInvalidate. buildPath later reads the three current values and appends one
 * rounded rectangle to the path it is given.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The path of a rectangle shape: the animated size centred on the animated position, its corners
 * rounded by the animated radius (at most half the shorter side). The path is rebuilt only after
 * a change.
 */
public class PathContentImpl extends CachedPathContent implements BaseKeyframeAnimation4.AnimationUpdateListener {
    public final RectF rect = new RectF();
    public final RectangleShape shape;
    public final BaseKeyframeAnimation4<PointF, PointF> positionAnimation;
    public final BaseKeyframeAnimation4<PointF, PointF> sizeAnimation;
    public final BaseKeyframeAnimation4<Float, Float> cornerRadiusAnimation;

    public PathContentImpl(Canvas2 lottieDrawable, AnimationLayer layer, RectangleShape shape) {
        super(lottieDrawable, shape.getName());
        this.shape = shape;
        positionAnimation = shape.getPosition().createAnimatable();
        sizeAnimation = shape.getSize().createAnimatable();
        cornerRadiusAnimation = shape.getCornerRadius().createAnimatable();
        // The layer receives all three animations, so they follow the layer's progress along with
        // its other animations.
        layer.addAnimation(positionAnimation);
        layer.addAnimation(sizeAnimation);
        layer.addAnimation(cornerRadiusAnimation);
        positionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        cornerRadiusAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // Marks the cached path as stale; the current values are read only when buildPath next
        // runs.
        onInvalidate();
    }

    @Override
    public void buildPath(Path path) {
        // A hidden shape leaves the given path untouched, so it contributes nothing to it.
        if (!shape.isHidden()) {
            PointF size = sizeAnimation.getValue();
            PointF position = positionAnimation.getValue();
            float halfWidth = size.x / 2f;
            float halfHeight = size.y / 2f;
            // The radius is clamped so the corners cannot overlap: with size 100x40 and an
            // animated radius of 30, it becomes min(30, min(50, 20)) = 20, which gives fully round
            // short ends.
            float radius = Math.min(cornerRadiusAnimation.getValue(), Math.min(halfWidth, halfHeight));
            // With position (50, 50) and size 100x40, the rect is left 0, top 30, right 100,
            // bottom 70, centred on the position.
            rect.set(position.x - halfWidth, position.y - halfHeight, position.x + halfWidth, position.y + halfHeight);
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
    }
}
