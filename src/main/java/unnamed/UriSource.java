package unnamed;

/**
 * Text read from a scanned code, as handed to the URI parsers.
 */
public class UriSource {
    public final String text;

    public UriSource(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
