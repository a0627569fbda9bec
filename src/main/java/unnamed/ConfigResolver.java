/*
 * Parses a resource source string, returning null instead of parsing when it is blank.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class ConfigResolver {
    @Nullable
    public static ParsedResource parseSource(String source) {
        return StringUtils3.isBlank(source) ? null : ResourceParser.parse(source);
    }
}
