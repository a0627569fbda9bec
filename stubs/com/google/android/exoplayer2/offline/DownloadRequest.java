// Stand-in for ExoPlayer's com.google.android.exoplayer2.offline.DownloadRequest (not served): the
// media fragments only hold and pass a request.
package com.google.android.exoplayer2.offline;

public final class DownloadRequest {}
