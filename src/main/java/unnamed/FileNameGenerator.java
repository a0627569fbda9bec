/*
 * Builds a file name from a URI: the name comes from FileNames.nameFor, and the URI's own
 * extension is added after a dot when it is short enough.
 */
package unnamed;

import android.text.TextUtils;

/**
 * Produces file names for provided urls, keeping the url's extension when it has a short one.
 */
public class FileNameGenerator implements KeyGenerator {

    public static final int EXTENSION_PADDING = 4;

    @Override
    public String generate(String imageUri) {
        String extension = extractExtension(imageUri);
        String name = FileNames.nameFor(imageUri);
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    public final String extractExtension(String imageUri) {
        int dotIndex = imageUri.lastIndexOf('.');
        int slashIndex = imageUri.lastIndexOf('/');
        String extension = "";
        // The dot must come after the last slash and be followed by at most four chars: "a/b.jpeg"
        // (dot 3, length 8, 3+6 > 8) keeps "jpeg", while "a/b.webpx" (dot 3, length 9, 3+6 not >
        // 9) keeps none.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + EXTENSION_PADDING > imageUri.length()) {
            extension = imageUri.substring(dotIndex + 1, imageUri.length());
        }
        return extension;
    }

}
