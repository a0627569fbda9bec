/*
 * Supplies the ArrayAdapter operations for byte arrays: a fixed tag, an element size of one byte,
 * the array's length as its size, and allocation of new arrays.
 */
package unnamed;

/**
 * An implementation of {@link ArrayAdapter} for byte arrays.
 */
public final class ByteArrayPoolAdapter implements ArrayAdapter<byte[]> {

  public static final String TAG = "ByteArrayPool";

  @Override
  public String getTag() {
    return TAG;
  }

  @Override
  public int getElementSize() {
    return 1;
  }

  @Override
  public int sizeOf(byte[] array) {
    return array.length;
  }

  @Override
  public byte[] newArray(int size) {
    return new byte[size];
  }

}
