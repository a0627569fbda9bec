package unnamed;

import android.text.Layout;

import androidx.annotation.Nullable;

/**
 * Text shown at one time of a subtitle, with its layout. A float or int field at its MIN_VALUE
 * means unset.
 */
public class Cue {

  @Nullable public final CharSequence text;
  @Nullable public final Layout.Alignment textAlignment;
  public final float line;
  public final int lineType;
  public final int lineAnchor;
  public final float position;
  public final int positionAnchor;
  public final float size;

  public Cue(
      @Nullable CharSequence text,
      @Nullable Layout.Alignment textAlignment,
      float line,
      int lineType,
      int lineAnchor,
      float position,
      int positionAnchor,
      float size) {
    this.text = text;
    this.textAlignment = textAlignment;
    this.line = line;
    this.lineType = lineType;
    this.lineAnchor = lineAnchor;
    this.position = position;
    this.positionAnchor = positionAnchor;
    this.size = size;
  }
}
