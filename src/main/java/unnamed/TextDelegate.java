package unnamed;

import android.view.View;

import com.vivo.mobilead.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Map;

public class TextDelegate {
  public final Map<String, String> textOverrides = new HashMap<>();

  public final LottieAnimationView animationView;
  public final TextDrawable drawable;

  public boolean cacheEnabled = true;

  public TextDelegate() {
    this.animationView = null;
    this.drawable = null;
  }

  /** Creates a delegate that invalidates the given view when the text changes. */
  public TextDelegate(LottieAnimationView animationView) {
    this.animationView = animationView;
    this.drawable = null;
  }

  public TextDelegate(TextDrawable drawable) {
    this.drawable = drawable;
    this.animationView = null;
  }

  /** Set this to false if you want to change the text no matter how many times its set. */
  public void setCacheEnabled(boolean enabled) {
    this.cacheEnabled = enabled;
  }

  /** Override default text with a constant value. */
  public void setText(String oldText, String newText) {
    textOverrides.put(oldText, newText);
    invalidate();
  }

  /** Returns the text to render for the given input, cached when caching is enabled. */
  public final String getTextInternal(String inputText) {
    // With caching off, entries added by setText are skipped and the input comes back unchanged.
    if (cacheEnabled && textOverrides.containsKey(inputText)) {
      return textOverrides.get(inputText);
    }
    String text = transformText(inputText);
    // setText overrides and cached results share one map, so the first result stays fixed for that
    // input.
    if (cacheEnabled) {
      textOverrides.put(inputText, text);
    }
    return text;
  }

  /** Clear all the cached text and force the text provider to fetch it again. */
  public void clearTexts() {
    textOverrides.clear();
    invalidate();
  }

  /** Removes any cached text for this particular line of text. */
  public void removeText(String originalText) {
    textOverrides.remove(originalText);
    invalidate();
  }

  /** Returns the text unchanged. */
  public final String transformText(String text) {
    return text;
  }

  /**
   * Either target may be null; with the no-argument constructor this does nothing.
   */
  public final void invalidate() {
    View view = animationView;
    if (view != null) {
      view.invalidate();
    }
    TextDrawable textDrawable = drawable;
    if (textDrawable != null) {
      textDrawable.invalidateSelf();
    }
  }
}
