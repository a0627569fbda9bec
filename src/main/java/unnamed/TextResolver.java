package unnamed;

@Deprecated
public interface TextResolver {
    String resolve(DataSpec2 data);

    TextResolver DEFAULT = d -> textOrFallback(d);

    // Uses the text when present, otherwise the fallback's string form.
    static String textOrFallback(DataSpec2 d) {
        String text = d.key;
        // An empty text counts as present; only null falls through to the fallback.
        return text != null? text : d.uri.toString();
    }
}
