package unnamed;

import java.util.Arrays;

/**
 * Collects the bytes of blocks of a single type.
 *
 * <p>A block is opened with {@link #startBlock(int)}, filled by calling
 * {@link #write(byte[], int, int)} zero or more times and closed with {@link #rewind(int)}.
 */
@Deprecated
public final class ByteBlockWriter {

  public final int blockType;

  public byte[] buffer;
  public int position;
  /**
   * Bytes are kept only while active, which is set only for a block whose type matches blockType.
   */
  public boolean active;
  public boolean complete;

  /**
   * @param blockType The type of block this writer collects.
   * @param initialBufferLength Initial length of the internal buffer.
   */
  public ByteBlockWriter(int blockType, int initialBufferLength) {
    this.blockType = blockType;
    // The buffer starts with the three byte prefix 0x00 0x00 0x01.
    buffer = new byte[initialBufferLength + 3];
    buffer[2] = 1;
  }

  /**
   * Appends the bytes from {@code offset} up to {@code limit} while a block is open.
   */
  public void write(byte[] data, int offset, int limit) {
    if (!active) {
      return;
    }
    // limit is exclusive. For example, offset 4 and limit 10 copy 6 bytes.
    int length = limit - offset;
    if (buffer.length < position + length) {
      // Grows to twice the needed size. With position 10 and 6 new bytes, a 12-byte buffer becomes
      // 32.
      buffer = Arrays.copyOf(buffer, 2 * (position + length));
    }
    System.arraycopy(data, offset, buffer, position, length);
    position += length;
  }

  /**
   * Returns true if a block has been closed and not reset.
   */
  public boolean isComplete() {
    return complete;
  }

  /**
   * Closes the open block. If no block is open, a no-op.
   *
   * @param length The number of trailing bytes to drop from the block.
   * @return true if a block was closed.
   */
  public boolean rewind(int length) {
    if (!active) {
      return false;
    }
    // length should be at most position - 3, so the three-byte prefix stays intact.
    position -= length;
    active = false;
    complete = true;
    return true;
  }

  /**
   * Resets the writer.
   */
  public void reset() {
    // The buffer and position are kept; the next matching startBlock resets position.
    active = false;
    complete = false;
  }

  /**
   * Starts a block; bytes are only collected when the type matches this writer's type.
   *
   * @param type The type of the block.
   */
  public void startBlock(int type) {
    // A block must be closed before the next one starts.
    Assertions.checkState(!active);
    if (type == blockType) {
      position = 0;
      active = true;
      // Data begins at index 3, after the prefix written in the constructor.
      position += 3;
      complete = false;
    } else {
      active = false;
    }
  }
}
