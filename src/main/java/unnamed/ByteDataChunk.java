/*
 * Pairs a byte array with an offset, both held in final fields.
 */
package unnamed;

public final class ByteDataChunk {
  public final byte[] data;
  public final int offset;

  public ByteDataChunk(byte[] data, int offset) {
    this.data = data;
    this.offset = offset;
  }
}
