/*
 * Defines a checked exception that carries an integer error code next to the usual message and
 * cause. Every constructor funnels into the three-argument one, which puts the code into the
 * message text and stores it in a field. The two printStackTrace overrides write an "ErrorCode =
 * n" line before the normal trace. The no-argument Throwable.printStackTrace goes through the
 * PrintStream override, so it gets that line too.
 */
package unnamed;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ErrorCodeException extends Exception {
    public static final int ERROR_CODE_NEG_20 = -20;
    public static final int ERROR_CODE_NEG_8 = -8;
    public static final int ERROR_CODE_NEG_1000 = -1000;
    public static final int ERROR_CODE_NEG_24 = -24;
    public static final int ERROR_CODE_NEG_2 = -2;
    public static final int ERROR_CODE_NEG_1 = -1;
    public static final int ERROR_CODE_NEG_4 = -4;
    public static final int ERROR_CODE_NEG_7 = -7;
    public static final int ERROR_CODE_NEG_18 = -18;
    public static final int ERROR_CODE_NEG_14 = -14;
    public static final int ERROR_CODE_NEG_9 = -9;
    public static final int ERROR_CODE_NEG_13 = -13;
    public static final int ERROR_CODE_NEG_17 = -17;
    public static final int ERROR_CODE_NEG_25 = -25;
    public static final int ERROR_CODE_NEG_5 = -5;
    public static final int ERROR_CODE_NEG_16 = -16;
    public static final int ERROR_CODE_NEG_10 = -10;
    public static final int ERROR_CODE_NEG_3 = -3;
    public static final int ERROR_CODE_0 = 0;
    public static final int ERROR_CODE_NEG_6 = -6;
    public static final int ERROR_CODE_NEG_23 = -23;
    public static final int ERROR_CODE_NEG_12 = -12;
    public static final int ERROR_CODE_NEG_22 = -22;
    public static final int ERROR_CODE_NEG_11 = -11;
    public static final int ERROR_CODE_NEG_26 = -26;
    public static final int ERROR_CODE_NEG_21 = -21;
    public static final int ERROR_CODE_NEG_15 = -15;
    public static final int ERROR_CODE_NEG_19 = -19;

    /**
     * The field is public and mutable. Changing it later, directly or through setErrorCode, alters
     * what getErrorCode and printStackTrace report, but not the message text, which was fixed when
     * the exception was built.
     */
    public int errorCode;

    public int getErrorCode() {
        return this.errorCode;
    }

    @Override
    public void printStackTrace(PrintStream stream) {
        // The code line goes to the same stream as the trace, ahead of it, so the two stay
        // together in the output.
        stream.println("ErrorCode = " + this.getErrorCode());
        super.printStackTrace(stream);
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ErrorCodeException(int errorCode) {
        // Starts with an empty message, so code -8 gives the message "err=-8. " and no cause.
        this("", errorCode);
    }

    public ErrorCodeException(String message, int errorCode) {
        this(message, null, errorCode);
    }

    public ErrorCodeException(Throwable cause, int errorCode) {
        this("", cause, errorCode);
    }

    @Override
    public void printStackTrace(PrintWriter writer) {
        writer.println("ErrorCode = " + this.getErrorCode());
        super.printStackTrace(writer);
    }

    public ErrorCodeException(String message, Throwable cause, int errorCode) {
        // The code becomes part of the message, so getMessage shows it. For example, code -8 with
        // message "boom" gives "err=-8. boom".
        super("err=" + errorCode + ". " + message, cause);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(Exception cause) {
        // A null cause throws NullPointerException here. A cause whose message is null gives the
        // text "err=-1000. null", because string concatenation renders null that way.
        this(cause.getMessage(), cause, ERROR_CODE_NEG_1000);
    }
}
