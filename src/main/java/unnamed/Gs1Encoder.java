/*
 * Assembles its output in one builder after "(01)", then has getEncoder() render the result.
 */
package unnamed;

/**
 * Builds a GTIN string prefixed with the "(01)" identifier.
 */
public final class Gs1Encoder extends GtinEncoder {
	public static final int PREFIX_LENGTH = 4;

	public Gs1Encoder(BarcodeOptions options) {
		super(options);
	}

	@Override
	public String encode() throws PreallocatedException, ReusableThrowable {
		StringBuilder sb = new StringBuilder();
		sb.append("(01)");
		// Equals 4, the length of "(01)", marking where the next appended value starts.
		int prefixIndex = sb.length();
		sb.append(getEncoder().encodeValue(PREFIX_LENGTH, 4));
		appendGtinDigits(sb, 8, prefixIndex);

		return getEncoder().encodeBuilder(sb, 48);
	}
}
