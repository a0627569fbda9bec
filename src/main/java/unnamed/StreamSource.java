/*
 * A closeable byte source: read fills a SegmentBuffer, and timeout exposes its StreamTimeout.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface StreamSource extends Closeable {
    
    long read(SegmentBuffer sink, long byteCount) throws IOException;

    
    StreamTimeout timeout();

    
    @Override
    void close() throws IOException;
}
