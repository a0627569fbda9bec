package unnamed;

public abstract class StringSplitUtil extends DelimitedStringUtil {

	/**
	 * Both helpers only fix the delimiter to ';' and delegate to DelimitedStringUtil.
	 */
	public static String[] splitOnSemicolon(String paramString, String paramName) {
		return DelimitedStringUtil.splitValues(paramString, paramName, ';', true);
	}

	public static String splitOnSemicolonWith(String str, String index, boolean step) {
		return DelimitedStringUtil.findValue(str, index, ';', step);
	}
}
