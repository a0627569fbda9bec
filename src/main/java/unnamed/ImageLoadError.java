package unnamed;

/**
 * Why an ad image did not load: a code and a message.
 */
public class ImageLoadError {

    public final int code;
    public final String message;

    public ImageLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
