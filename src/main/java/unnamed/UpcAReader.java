/*
 * Decodes UPC-A by running an EAN-13 reader and turning its result into UPC-A. A UPC-A code is
 * accepted only as a 13-digit result whose first digit is 0. Every decode path delegates to the
 * inner reader, then passes the result through convertToUpcA, which drops that zero and relabels
 * the format.
 */
package unnamed;

import java.util.Map;

public final class UpcAReader extends BaseReader {

  public final BaseReader ean13Reader = new Ean13Reader();

  public static DecodedResult convertToUpcA(DecodedResult result) throws ReusableThrowable {
    String ean13Text = result.getText();
    // A leading digit other than '0' means the symbol is a true EAN-13 code and not UPC-A, so the
    // result is rejected.
    if (ean13Text.charAt(0) != '0') {
      throw ReusableThrowable.create();
    }
    // For example, "0123456789012" becomes "123456789012". The result points are reused, no raw
    // bytes are passed, and the format is set to UPC_A.
    DecodedResult upcaResult = new DecodedResult(ean13Text.substring(1), null,
            result.getResultPoints(), BarcodeFormat.UPC_A);
    if(result.getResultMetadata() != null)upcaResult.putMetadata(result.getResultMetadata());
    return upcaResult;
  }

  @Override
  public DecodedResult decodeRow(int rowNumber, BarcodeOptions row, Map<DecodeHintKey,?> hints) throws PreallocatedException, ReusableThrowable, PreallocatedException2 {
    return convertToUpcA(ean13Reader.decodeRow(rowNumber, row, hints));
  }

  @Override
  public DecodedResult decodeRowWithStart(int rowNumber, BarcodeOptions row, int[] startGuardRange, Map<DecodeHintKey,?> hints) throws PreallocatedException, ReusableThrowable, PreallocatedException2 {
    return convertToUpcA(ean13Reader.decodeRowWithStart(rowNumber, row, startGuardRange, hints));
  }

  @Override
  public BarcodeFormat getBarcodeFormat() {
    return BarcodeFormat.UPC_A;
  }

  @Override
  public int decodeMiddle(BarcodeOptions row, int[] startRange, StringBuilder resultString) throws PreallocatedException {
    return ean13Reader.decodeMiddle(row, startRange, resultString);
  }

  @Override
  public DecodedResult decode(BinaryBitmap image) throws PreallocatedException, ReusableThrowable {
    return convertToUpcA(ean13Reader.decode(image));
  }

  @Override
  public DecodedResult decode(BinaryBitmap image, Map<DecodeHintKey,?> hints) throws PreallocatedException, ReusableThrowable {
    return convertToUpcA(ean13Reader.decode(image, hints));
  }

}
