// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.misc.IMediaDataSource (not served): random
// access to media bytes, the three members the players call.
package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

public interface IMediaDataSource {

  /** Reads up to {@code size} bytes at {@code position}; returns the count read, or -1 at the end. */
  int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

  long getSize() throws IOException;

  void close() throws IOException;
}
