package unnamed;

import java.io.IOException;

/**
 * A checked IOException subtype, so callers must catch or declare it; final, so it cannot be
 * subclassed.
 */
public final class StorageException extends IOException {
	/**
	 * Fixed serial version; change it only if the serialized form changes incompatibly.
	 */
	public static final long serialVersionUID = 1L;

	/**
	 * Creates an instance of the exception type.
	 */
	public StorageException(String message) {
		super(message);
	}

	/**
	 * Creates an instance of the exception type.
	 */
	public StorageException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * Creates an instance of the exception type.
	 */
	public StorageException(Throwable cause) {
		super(cause);
	}
}
