package unnamed;

/**
 * Parses scanned text of one URI scheme; parseUri returns null for text of another scheme.
 */
public abstract class UriParser {

    public abstract ParsedUri parseUri(UriSource uriSource);

    /** The scanned text without a leading byte order mark. */
    public static String getUriString(UriSource uriSource) {
        String text = uriSource.getText();
        return text.startsWith("\ufeff") ? text.substring(1) : text;
    }
}
