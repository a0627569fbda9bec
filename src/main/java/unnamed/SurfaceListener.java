/*
 * Declares callbacks for a SurfaceTexture becoming available or destroyed and for a SurfaceHolder
 * surface being created or destroyed.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/**
 * Callback interface for surface events.
 */
public interface SurfaceListener {
    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
    void onSurfaceTextureDestroyed(SurfaceTexture surface);
    void surfaceCreated(SurfaceHolder holder);
    void surfaceDestroyed(SurfaceHolder holder);
}
