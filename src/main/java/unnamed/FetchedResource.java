package unnamed;

import java.io.Closeable;

/**
 * The answer to one animation download; closing it releases the connection.
 */
public interface FetchedResource extends Closeable {
}
