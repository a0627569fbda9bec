// Stand-in for a type of ExoPlayer's com.google.android.exoplayer2.drm package (the DRM session
// event listener; not served, and named as the obfuscated build names it): the media fragments
// only extend it and pass it along.
package com.google.android.exoplayer2.drm;

public interface u3007oO {}
