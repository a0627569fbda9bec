/*
 * Pairs an integer code with a text message; the three status constants name the codes 0, 1 and 2.
 */
package unnamed;

public class CodedMessage {
    public static final int STATUS_ZERO = 0;
    public static final int STATUS_ONE =  1;
    public static final int STATUS_TWO =  2;

    public int code;
    public String message;

    public CodedMessage(int mCode, String mMessage) {
        code = mCode;
        message = mMessage;
    }
}
