// Stand-in for the device-security SDK's SecurityToken (not served): result code and token text.
package net.security.device.api;

public class SecurityToken {
    public int code;
    public String token;

    public SecurityToken(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
