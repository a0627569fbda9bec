// Stand-in for the vivo ad SDK's bundled ExoPlayer copy,
// com.vivo.google.android.exoplayer3.metadata.emsg.EventMessage (not served): an "emsg" event
// message as decoded from a stream.
package com.vivo.google.android.exoplayer3.metadata.emsg;

import com.vivo.google.android.exoplayer3.metadata.Metadata;

public final class EventMessage implements Metadata.Entry {

  public final String schemeIdUri;
  public final String value;
  public final long presentationTimeUs;
  public final long durationMs;
  public final byte[] messageData;

  public EventMessage(
      String schemeIdUri,
      String value,
      long presentationTimeUs,
      long durationMs,
      byte[] messageData) {
    this.schemeIdUri = schemeIdUri;
    this.value = value;
    this.presentationTimeUs = presentationTimeUs;
    this.durationMs = durationMs;
    this.messageData = messageData;
  }
}
