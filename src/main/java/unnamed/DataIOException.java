/*
 * An IOException subtype for data errors, with the same three constructors as its parent.
 */
package unnamed;

import java.io.IOException;

public class DataIOException extends IOException {
    public DataIOException() {
        super();
    }

    public DataIOException(String message) {
        super(message);
    }

    public DataIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
