package unnamed;

import android.graphics.SurfaceTexture;

/**
 * Callback that receives a SurfaceTexture.
 */
public interface SurfaceTextureUpdateListener {
  /**
   * Called with a SurfaceTexture.
   *
   * @param surfaceTexture The SurfaceTexture passed to the callback.
   */
  void onTextureUpdated(SurfaceTexture surfaceTexture);
}
