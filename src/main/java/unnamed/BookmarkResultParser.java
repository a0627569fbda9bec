/*
 * Turns scanned text that starts with MEBKM: into a UriResult holding its URL and optional title,
 * and returns null when the prefix or URL field is missing or the URL fails validation.
 */
package unnamed;

public final class BookmarkResultParser extends StringSplitUtil {

    @Override
    public UriResult parse(ScanResult result) {
        final String rawText = result.getText();

        if (!rawText.startsWith("MEBKM:")) {
            return null;
        }

        final String title = splitOnSemicolonWith("TITLE:", rawText, true);
        final String[] urlElements = splitOnSemicolon("URL:", rawText);

        if (urlElements == null) {
            return null;
        }

        // Only the first URL value is used.
        final String urlString = urlElements[0];

        if (UriValidator.isValidUri(urlString)) {
            return new UriResult(urlString, title);
        } else {
            return null;
        }
    }
}
