/*
 * Builds GTIN element strings for barcode subclasses from their data source, ending with a
 * computed check digit.
 */
package unnamed;

public abstract class GtinEncoder extends BarcodeEncoder {

    public static final int LENGTH = 40;

    public GtinEncoder(BarcodeOptions options) {
        super(options);
    }

    /**
     * Weights the 13 digits from offset as 3,1,3,... and appends (10 - sum mod 10) mod 10. Twelve
     * zeros and a final 1 give sum 3 and check digit 7, while sum 30 gives 0. appendGtinAi points
     * offset just past "(01)", covering the 9 plus the 12 group digits.
     */
    public static void appendCheckDigit(StringBuilder builder, int offset) {
        int sum = 0;
        for (int i = 0; i < 13; i++) {
            int value = builder.charAt(i + offset) - '0';
            sum += (i & 1) == 0 ? value * 3 : value;
        }

        sum = (10 - (sum % 10));
        builder.append(sum == 10 ? 0 : sum);
    }

    public final void appendGtinAi(StringBuilder builder, int pos) {
        builder.append("(01)");
        int len = builder.length();
        builder.append('9');
        appendGtinDigits(builder, pos, len);
    }

    public final void appendGtinDigits(StringBuilder builder, int pos, int checkpos) {
        for (int i = 0; i < 4; ++i) {
            int group = getDataSource().getValue(pos + 10 * i, 10);
            // Pads each group to three digits, so 7 becomes 007 and 45 becomes 045.
            if ((group / 100) == 0) {
                builder.append('0');
            }
            if ((group / 10) == 0) {
                builder.append('0');
            }
            builder.append(group);
        }
        appendCheckDigit(builder, checkpos);
    }
}
