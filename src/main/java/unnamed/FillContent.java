/*
 * Fills the combined outline of several path providers with an animated color and opacity on an
 * Android canvas. The layer supplies the providers through setContents, and the constructor, or
 * addValueCallback, registers animations with that layer. Every color, opacity or color-filter
 * update invalidates the drawable, and a later draw rebuilds a shared Path from each provider
 * under the given matrix. updateBounds reuses that same Path, so the two must not run at once.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class FillContent
  implements OverlayRenderer, KeyPathElement, BaseKeyframeAnimation4.AnimationUpdateListener, Animation2.AnimationListener
{
  /**
   * Stays null until addValueCallback receives a non-null color-filter callback.
   */
  public BaseKeyframeAnimation4<ColorFilter, ColorFilter> colorFilterAnimation;
  public final Animation2<Integer, Integer> colorAnimation;
  public final List<PathProvider2> contents = new ArrayList<>();
  public final boolean hidden;
  /**
   * Receives invalidateSelf whenever an animation updates, so that the fill is redrawn.
   */
  public final Canvas2 lottieDrawable;
  /**
   * Flag 1 turns on anti-aliasing, and the paint is reused on every draw.
   */
  public final Paint paint = new Paint(1);
  public final Path path = new Path();
  public final Animation2<Integer, Integer> opacityAnimation;
  public final AnimationLayer layer;
  public final String name;
  
  public FillContent(Canvas2 paramDrawable, AnimationLayer paramLayer, ShapeFill paramFill)
  {
    layer = paramLayer;
    name = paramFill.getName();
    // When the value from isFillEnabled is true, draw returns without painting.
    hidden = paramFill.isFillEnabled();
    lottieDrawable = paramDrawable;
    // Both animations are created only when both sources exist; otherwise both stay null.
    if ((paramFill.getColorAnimation() != null) && (paramFill.getColorStops() != null))
    {
      path.setFillType(paramFill.getFillType());
      Object localObject = paramFill.getColorAnimation().createAnimation();
      colorAnimation = ((Animation2)localObject);
      ((Animation2)localObject).addUpdateListener(this);
      paramLayer.addAnimation((Animation2)localObject);
      // This second animation is read in draw as an opacity percentage from 0 to 100.
      localObject = paramFill.getColorStops().createAnimation();
      opacityAnimation = ((Animation2)localObject);
      ((Animation2)localObject).addUpdateListener(this);
      paramLayer.addAnimation((Animation2)localObject);
      return;
    }
    colorAnimation = null;
    opacityAnimation = null;
  }
  
  @Override
  public void resolveKeyPath(KeyPath paramPath, int paramInt, List<KeyPath> paramList, KeyPath paramCurrentPath)
  {
    DrawUtils.resolveKeyPath(paramPath, paramInt, paramList, paramCurrentPath, this);
  }
  
  @Override
  public void onValueChanged()
  {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public void onInvalidate()
  {
    lottieDrawable.invalidateSelf();
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  @Override
  public void updateBounds(RectF paramRectF, Matrix paramMatrix, boolean paramBoolean)
  {
    // Reset first so that the providers' outlines from earlier calls are not kept.
    path.reset();
    int i = 0;
    while (i < contents.size())
    {
      path.addPath(contents.get(i).getPath(), paramMatrix);
      i += 1;
    }
    path.computeBounds(paramRectF, false);
    // Grows the bounds by one pixel on each side, e.g. left 10 becomes 9 and right 50 becomes 51.
    paramRectF.set(paramRectF.left - 1.0F, paramRectF.top - 1.0F, paramRectF.right + 1.0F, paramRectF.bottom + 1.0F);
  }
  
  @Override
  public <T> void addValueCallback(T paramT, ValueCallback3<T> paramValueCallback3)
  {
    // Keys are matched by reference identity, not by equals.
    if (paramT == DrawConstants.INT_1)
    {
      colorAnimation.setValueCallback((ValueCallback3<Integer>)paramValueCallback3);
      return;
    }
    if (paramT == DrawConstants.INT_4)
    {
      opacityAnimation.setValueCallback((ValueCallback3<Integer>)paramValueCallback3);
      return;
    }
    if (paramT == DrawConstants.EMPTY_COLOR_FILTER)
    {
      // A null callback removes the color filter animation and the paint's filter.
      if (paramValueCallback3 == null)
      {
        colorFilterAnimation = null;
        paint.setColorFilter(null);
        return;
      }
      // Wraps the callback in an animation that is registered with the layer, so the layer drives
      // it and draw applies its value.
      colorFilterAnimation = new CallbackAnimation<>((ValueCallback3<ColorFilter>)paramValueCallback3);
      colorFilterAnimation.addUpdateListener(this);
      layer.addAnimation(colorFilterAnimation);
    }
  }
  
  @Override
  public void setContents(List<PathContent2> paramList1, List<PathContent2> paramList2)
  {
    // Only the second list is read, and only items that are PathProvider2 are kept; repeated calls
    // append to what is already there.
    int i = 0;
    while (i < paramList2.size())
    {
      PathContent2 localPathContent2 = paramList2.get(i);
      if ((localPathContent2 instanceof PathProvider2)) {
        contents.add((PathProvider2)localPathContent2);
      }
      i += 1;
    }
  }
  
  @Override
  public void draw(Canvas paramCanvas, Matrix paramMatrix, int paramInt)
  {
    if (hidden) {
      return;
    }
    LottieLog.beginSection("FillContent#draw");
    paint.setColor(colorAnimation.getValue());
    // Parent alpha scaled by the opacity percentage
    float f = paramInt / 255.0F;
    paint.setAlpha(DrawUtils.clamp((int)(f * opacityAnimation.getValue().intValue() / 100.0F * 255.0F), 0, 255));
    BaseKeyframeAnimation4<ColorFilter, ColorFilter> localObject = colorFilterAnimation;
    // A filter applied here stays on the paint until a null callback clears it.
    if (localObject != null) {
      paint.setColorFilter(localObject.getValue());
    }
    path.reset();
    paramInt = 0;
    while (paramInt < contents.size())
    {
      path.addPath(contents.get(paramInt).getPath(), paramMatrix);
      paramInt += 1;
    }
    paramCanvas.drawPath(path, paint);
    LottieLog.endSection("FillContent#draw");
  }
}
