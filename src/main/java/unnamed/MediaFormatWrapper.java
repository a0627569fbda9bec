/*
 * Adapts an Android MediaFormat to MediaFormatSource while allowing the format to be null: lookups
 * then return 0 or null instead of calling into it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.MediaFormat;

public class MediaFormatWrapper
  implements MediaFormatSource
{
  public final MediaFormat format;
  
  public MediaFormatWrapper(MediaFormat format)
  {
    this.format = format;
  }
  
  @Override
  @TargetApi(16)
  public int getInteger(String name)
  {
    if (this.format == null) {
      return 0;
    }
    return this.format.getInteger(name);
  }
  
  @Override
  @TargetApi(16)
  public String getString(String name)
  {
    if (this.format == null) {
      return null;
    }
    return this.format.getString(name);
  }
  
  @Override
  @TargetApi(16)
  public String toString()
  {
    // E.g. a null format prints as the class name followed by "{null}"; 128 is only a starting
    // capacity, and the builder grows past it.
    StringBuilder buffer = new StringBuilder(128);
    buffer.append(getClass().getName());
    buffer.append('{');
    if (this.format != null) {
      buffer.append(this.format.toString());
    } else {
      buffer.append("null");
    }
    buffer.append('}');
    return buffer.toString();
  }
}
