/*
 * An IOException that carries an integer error code. Its helper tells whether an exception, or any
 * cause in its chain, carries ERROR_CODE_CUSTOM.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

@Deprecated
public class ErrorCodeException2 extends IOException {
    @Deprecated
    public static final int ERROR_CODE_CUSTOM = 2008;
    public final int errorCode;

    /**
     * Each constructor stores errorCode as given, without range checks.
     */
    public ErrorCodeException2(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException2(@Nullable String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException2(@Nullable Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException2(@Nullable String message, @Nullable Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    /**
     * Starts with the exception itself and follows getCause until it reaches null. Returns true at
     * the first ErrorCodeException2 whose code is 2008. A null argument returns false.
     */
    public static boolean isCausedByErrorCode(IOException exception) {
        Throwable current = exception;
        while (current != null) {
            if (current instanceof ErrorCodeException2
                    && ((ErrorCodeException2) current).errorCode == ERROR_CODE_CUSTOM) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }
}
