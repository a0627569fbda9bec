package unnamed;

/**
 * A link read from a scanned code, with its title when the code gave one.
 */
public final class UriResult extends KeyBase {
    public final String uri;
    public final String title;

    public UriResult(String uri, String title) {
        super(KeyType.URI);
        this.uri = uri;
        this.title = title;
    }

    @Override
    public String toUri() {
        StringBuilder result = new StringBuilder(30);
        appendValue(title, result);
        appendValue(uri, result);
        return result.toString();
    }
}
