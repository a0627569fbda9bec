/*
 * Pairs a message with a numeric code in two public boxed fields, both null until set.
 */
package unnamed;

public class ResultHolder {
    public String message;
    public Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
