package unnamed;

import java.io.IOException;

/** Something bytes are read from: a {@link DataSource2} or an {@link ExtractorInput}. */
public interface DataReader {

  /** Reads up to {@code length} bytes; returns the count read, or -1 at the end of the input. */
  int read(byte[] buffer, int offset, int length) throws IOException;
}
