/*
 * Holds an image's width, height, row stride, format, flags, byte size and raw byte array as fixed
 * public fields.
 */
package unnamed;

@Deprecated
public final class ImageData {
  final public byte data [];
  final public int height;
  final public int format;
  final public int size;
  final public int stride;
  final public int flags;
  final public int width;
  
  /**
   * The array is stored as passed in.
   */
  public ImageData(int width, int height, int stride, int format, int flags, int size, byte []data) {
    this.width = width;
    this.height = height;
    this.stride = stride;
    this.format = format;
    this.flags = flags;
    this.size = size;
    this.data = data;
  }
}
