package unnamed;

import java.util.regex.Pattern;

/**
 * Tells whether scanned text looks like a link: no spaces, and a scheme or a host name.
 */
public final class UriValidator {
    public static final Pattern URL_WITH_PROTOCOL_PATTERN = Pattern.compile("[a-zA-Z][a-zA-Z0-9+-.]+:");
    public static final Pattern URL_WITHOUT_PROTOCOL_PATTERN = Pattern.compile(
            "([a-zA-Z0-9\\-]+\\.){1,6}[a-zA-Z]{2,}(:\\d{1,5})?(/|\\?|$)");

    private UriValidator() {}

    public static boolean isValidUri(String uri) {
        if (uri.contains(" ")) {
            return false;
        }
        java.util.regex.Matcher m = URL_WITH_PROTOCOL_PATTERN.matcher(uri);
        if (m.find() && m.start() == 0) {
            return true;
        }
        m = URL_WITHOUT_PROTOCOL_PATTERN.matcher(uri);
        return m.find() && m.start() == 0;
    }
}
