/*
 * Fixes the semicolon as separator for DelimitedStringUtil lookups; splitOnSemicolon always passes
 * trim as true, while the With variant lets callers choose.
 */
package unnamed;

public abstract class StringSplitUtil extends DelimitedStringUtil {

	public static String[] splitOnSemicolon(String prefix, String rawText) {
		return DelimitedStringUtil.splitValues(prefix, rawText, ';', true);
	}

	public static String splitOnSemicolonWith(String prefix, String rawText, boolean trim) {
		return DelimitedStringUtil.findValue(prefix, rawText, ';', trim);
	}
}
