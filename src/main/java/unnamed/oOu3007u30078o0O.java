package unnamed;

import java.io.IOException;
import java.io.Writer;

/**
 * A destination for characters that opens a new {@link Writer} through 〇Ooo() whenever
 * characters are written.
 */
public abstract class oOu3007u30078o0O {
  /** Opens a new writer to this sink; the caller closes it. */
  public abstract Writer 〇Ooo() throws IOException;
}
