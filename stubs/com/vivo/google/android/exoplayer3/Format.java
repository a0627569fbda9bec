// Stand-in for the vivo ad SDK's bundled ExoPlayer copy, com.vivo.google.android.exoplayer3.Format
// (not served): the media fragments that build only pass a format along to their listeners.
package com.vivo.google.android.exoplayer3;

public final class Format {}
