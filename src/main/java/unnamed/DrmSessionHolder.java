/*
 * Pairs an optional DRM session with an optional Format3 reference; release only sets both fields
 * to null and calls nothing on the session.
 */
package unnamed;

import androidx.annotation.Nullable;

@Deprecated
public final class DrmSessionHolder {

    @Nullable
    public com.google.android.exoplayer2.drm.DrmSession drmSession;

    @Nullable
    public Format3 reference;

    public void release() {
        this.drmSession = null;
        this.reference = null;
    }
}
