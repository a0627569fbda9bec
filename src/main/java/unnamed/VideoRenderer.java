package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Renders media.
 */
@Deprecated
public interface VideoRenderer {

  /** Used to identify the type of an input. */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  public @interface TypeAnnotation {
  }

  /** Pixels are sent to a surface. */
  public static final int MODE_SURFACE = 2;
  /** Pixels are sent to a buffer. */
  public static final int MODE_BUFFER = 3;

  /** The renderer is idle. */
  public static final int STATE_IDLE = 1;

  /** A value that will never be equal to an actual timestamp. */
  public static final long NO_TIMESTAMP = -1;
  /** A timestamp value indicating end-of-stream. */
  public static final long EOS_TIMESTAMP = -2;

  /** Starts the renderer. */
  void start();

  /** Returns the current state of the renderer. */
  int getState();

  /**
   * Returns the surface where the media is rendered.
   *
   * @return the surface where the media is rendered.
   */
  Surface getOutputSurface();

  /** Flushes the renderer. */
  void flush();

  /** Releases the renderer. */
  void release();

  /** Stops the renderer. */
  void stop();

  /**
   * Sets the {@code VideoRenderer} to operate in rendering mode.
   *
   * @param mode One of {@link #MODE_SURFACE} and {@link #MODE_BUFFER}.
   */
  void setMode(@TypeAnnotation int mode);

  /**
   * Renders a bitmap of input data.
   *
   * @param buffer The buffer.
   * @param timestamp The timestamp.
   * @param time The time.
   */
  void renderFrame(Bitmap buffer, long timestamp, float time);

  /**
   * Queues the input data to be rendered.
   *
   * @param length The length.
   * @param timestamp The timestamp.
   */
  void queueInput(int length, long timestamp);

  /**
   * Sets the timestamp.
   *
   * @param timestamp The timestamp.
   */
  void setTimestamp(long timestamp);

  /**
   * Sets a listener for rendered frames.
   *
   * @param listener An {@link FrameListener}, or null.
   */
  void setListener(@Nullable FrameListener listener);

  /**
   * Sets the output configuration.
   *
   * @param listener The new {@link RetryListener}.
   */
  void setOutputConfig(RetryListener listener);

  /**
   * Sets the error handler.
   *
   * @param handler The error handler.
   */
  void setErrorHandler(Viewport handler);

  /**
   * Receives renderer events.
   */
  interface Listener {
    /**
     * Renderer events go to the Listener passed to Factory.create as head.
     */
    void onStart();
    void onFrame(long variable);
    /**
     * Height comes before width; callers must pass them in this order.
     */
    void onSizeChanged(int height, int width);
    /**
     * The failure arrives as a RetryException, the same type that Factory.create may throw.
     */
    void onFailure(RetryException cause);
  }

  /**
   * Builds a VideoRenderer from the given selections, config and two TimeSources, with events for
   * head.
   */
  interface Factory {
    /**
     * Creation can fail with the checked RetryException, so callers must handle it. This interface
     * is deprecated.
     */
    VideoRenderer create(
        Context context,
        List<LegacyMarker2> selections,
        RendererConfig config,
        TimeSource startTime,
        TimeSource timeline,
        boolean value,
        Executor callback,
        Listener head)
        throws RetryException;
  }
}
