/*
 * Receives a track's format, its sample bytes and per-sample metadata. CryptoInfo carries the
 * encryption details attached to a sample's metadata.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;

@Deprecated
public interface TrackOutput {

  /**
   * Source retention on a type-use target, so it leaves nothing at run time.
   */
  @Documented
  @Retention(RetentionPolicy.SOURCE)
  @Target(ElementType.TYPE_USE)
  @interface TypeUseMarker {}

  int MODE_NONE = 0;

  int MODE_FIRST = 1;

  int MODE_SECOND = 2;

  /**
   * Value class: two instances are equal when mode, block counts and key bytes match, even if the
   * key arrays are different objects.
   */
  final class CryptoInfo {

    public final int encryptedBlocks;

    public final int clearBlocks;

    public final byte[] key;

    public final int mode;

    public CryptoInfo(
        int mode, byte[] key, int encryptedBlocks, int clearBlocks) {
      this.mode = mode;
      // The array is stored as passed, so later writes to it change equals and hashCode.
      this.key = key;
      this.encryptedBlocks = encryptedBlocks;
      this.clearBlocks = clearBlocks;
    }

    @Override
    public boolean equals(@Nullable Object o) {
      if (this == o) {
        return true;
      }
      // Exact class match, so no subclass compares equal.
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      CryptoInfo cryptoInfo = (CryptoInfo) o;
      return mode == cryptoInfo.mode
          && encryptedBlocks == cryptoInfo.encryptedBlocks
          && clearBlocks == cryptoInfo.clearBlocks
          && Arrays.equals(key, cryptoInfo.key);
    }

    @Override
    public int hashCode() {
      int result = mode;
      // Uses the same fields as equals. Example: mode 1, null key (hash 0), encryptedBlocks 1 and
      // clearBlocks 9 give 31, 962, then 29831.
      result = 31 * result + Arrays.hashCode(key);
      result = 31 * result + encryptedBlocks;
      result = 31 * result + clearBlocks;
      return result;
    }
  }

  void setFormat(Format3 format);

  int read(
      DataReader dataSource,
      int length,
      boolean allowEndOfInput,
      int sampleDataPart)
      throws IOException;

  /**
   * Passes 0 as sampleDataPart.
   */
  default int read(DataReader dataSource, int length, boolean allowEndOfInput) throws IOException {
    return read(dataSource, length, allowEndOfInput, 0);
  }

  void appendDataWithOffset(
      ParsableByteArray data,
      int length,
      int sampleDataPart);

  /**
   * Passes 0 as sampleDataPart.
   */
  default void appendData(ParsableByteArray data, int length) {
    appendDataWithOffset(data, length, 0);
  }

  /**
   * cryptoData may be null.
   */
  void sampleMetadata(
      long timeUs,
      int flags,
      int size,
      int offset,
      @Nullable CryptoInfo cryptoData);
}
