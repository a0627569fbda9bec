package unnamed;

/** Appends the fixed tag (3103) and keeps the index unchanged. */
public final class FixedTagToken extends ReportFormatter {
  public FixedTagToken(BarcodeOptions bitfieldInformation) {
    super(bitfieldInformation);
  }

  @Override
  public void appendTag(StringBuilder buf, int currentPos) {
    buf.append("(3103)");
  }

  @Override
  public int resolveIndex(int currentPos) {
    // Appending the tag consumes no input, so the position comes back as is.
    return currentPos;
  }
}
