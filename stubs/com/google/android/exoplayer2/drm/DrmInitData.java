// Stand-in for ExoPlayer's com.google.android.exoplayer2.drm.DrmInitData (not served): the media
// fragments only pass it along with a format.
package com.google.android.exoplayer2.drm;

public final class DrmInitData {}
