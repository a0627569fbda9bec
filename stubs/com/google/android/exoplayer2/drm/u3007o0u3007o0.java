// Stand-in for a type of ExoPlayer's com.google.android.exoplayer2.drm package (a DRM session; not
// served, and named as the obfuscated build names it): the media fragments only hold a reference.
package com.google.android.exoplayer2.drm;

public interface u3007o0u3007o0 {}
