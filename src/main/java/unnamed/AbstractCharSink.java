package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * A destination for characters that opens a new {@link Writer} through openStream() whenever
 * characters are written.
 */
public abstract class AbstractCharSink {
  /** Opens a new writer to this sink; the caller closes it. */
  public abstract Writer openStream() throws IOException;
}
