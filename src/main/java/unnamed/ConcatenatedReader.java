/*
 * Reads a sequence of character sources as if they were one Reader, opening each source only when
 * the one before it is used up. currentReader holds the only open stream, and null means every
 * source has been consumed. read and skip both move to the next source when the current one gives
 * nothing more. close shuts only the current stream and does not touch the sources still waiting
 * in the iterator.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

import javax.annotation.CheckForNull;

@NonNullByDefault2
@ClassMarkerFour
public class ConcatenatedReader
  extends Reader
{
  public final Iterator<? extends ReaderSource> readers;
  @CheckForNull
  public Reader currentReader;
  
  public ConcatenatedReader(Iterator<? extends ReaderSource> readers)
    throws IOException
  {
    this.readers = readers;
    // Opens the first source at once; with an empty iterator currentReader stays null and the
    // first read returns -1.
    advance();
  }
  
  // Closes the current reader and opens the next one, if any
  public final void advance()
    throws IOException
  {
    // Closing first keeps at most one stream open; close also sets the field to null, so a used-up
    // iterator leaves it null.
    close();
    if (this.readers.hasNext()) {
      this.currentReader = this.readers.next().openStream();
    }
  }
  
  @Override
  public void close()
    throws IOException
  {
    if (this.currentReader != null) {
      try
      {
        this.currentReader.close();
      }
      finally
      {
        // Cleared even when closing throws, so a later advance or close never closes the same
        // stream twice.
        this.currentReader = null;
      }
    }
  }
  
  @Override
  public int read(char[] cbuf, int off, int len)
    throws IOException
  {
    Preconditions3.checkNotNull(cbuf);
    if (this.currentReader == null) {
      return -1;
    }
    int result = this.currentReader.read(cbuf, off, len);
    if (result == -1)
    {
      advance();
      // Recurses once per finished or empty source; e.g. with sources "ab", "" and "c", the end of
      // the first moves to the empty one, its -1 moves to the third, and "c" is returned.
      return read(cbuf, off, len);
    }
    return result;
  }
  
  @Override
  public long skip(long n)
    throws IOException
  {
    Preconditions3.checkArgument(n >= 0L, "n is negative");
    if (n > 0L) {
      while (this.currentReader != null)
      {
        long result = this.currentReader.skip(n);
        // A zero result counts as this source being used up and the next one is tried, so 0 comes
        // back only after all sources are done.
        if (result > 0L) {
          return result;
        }
        advance();
      }
    }
    return 0L;
  }
  
  @Override
  public boolean ready()
    throws IOException
  {
    // Reports only on the current source, never on later ones.
    return (this.currentReader != null) && (this.currentReader.ready());
  }
}
