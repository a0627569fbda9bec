// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.DrmSession (not served): the media
// fragments only hold a reference.
package com.google.android.exoplayer2.drm;

public interface DrmSession {}
