/*
 * Holds an immutable size together with a scale and a delay, plus a mutable builder that collects
 * the same four values and passes them to the constructor. Only width and height are checked, and
 * only when a Viewport is constructed, not as the builder's setters run.
 */
package unnamed;

@Deprecated
public class Viewport {

  /** Width of the viewport. */
  public final int width;
  /** Height of the viewport. */
  public final int height;
  /** Scale factor of the viewport. */
  public final float scale;

  public Viewport(int width, int height, float scale,
                   long delay) {
    // Both sides must be at least 1, while scale and delay accept any value, zero or negative
    // included.
    Assertions.checkArgument(width > 0,
      "width must be positive, but is: " + width);
    Assertions.checkArgument(height > 0,
      "height must be positive, but is: " + height);
    this.width = width;
    this.height = height;
    this.scale = scale;
    this.delay = delay;
  }
  public final long delay;
  public static final class ViewportBuilder {
    public int width;
    public int height;
    public float scale;
    public ViewportBuilder(int width, int height) {
      this.width = width;
      this.height = height;
      // Scale defaults to 1, and delay stays 0 because this constructor leaves the long field
      // unassigned.
      this.scale = 1;
    }
    @ChainMarker
    public ViewportBuilder setWidth(int width) {
      this.width = width;
      return this;
    }
    @ChainMarker
    public ViewportBuilder setHeight(int height) {
      this.height = height;
      return this;
    }
    @ChainMarker
    public ViewportBuilder setScale(float scale) {
      this.scale = scale;
      return this;
    }
    @ChainMarker
    public ViewportBuilder setDelay(long delay) {
      this.delay = delay;
      return this;
    }
    public long delay;
    public Viewport build() {
      return new Viewport(width, height, scale, delay);
    }
    public ViewportBuilder(Viewport o) {
      width = o.width;
      height = o.height;
      scale = o.scale;
      delay = o.delay;
    }
  }
}
