package unnamed;

/**
 * Reassembles chunks from packet payloads. A three-byte header gives the chunk length and a
 * checksum flag; each complete chunk is passed to the consumer.
 */
@Deprecated
public final class ChunkDecoder implements Dispatcher {

  public static final int INITIAL_CAPACITY = 32;
  public static final int HEADER_SIZE = 3;
  /**
   * The length field has 12 bits, so the largest chunk is 3 + 4095 = 4098 bytes, header included.
   */
  public static final int MAX_BUFFER_SIZE = HEADER_SIZE + ((1 << 12) - 1);

  public final ChunkConsumer consumer;
  public final ParsableByteArray window;

  /**
   * Includes the three header bytes.
   */
  public int chunkLength;
  // Total amount of read bytes of the current block.
  public int headerBytesRead;
  public boolean usesChecksum;
  /**
   * While true, payloads without the sample-start flag are dropped.
   */
  public boolean stopped;

  /**
   * @param consumer the consumer of each completed chunk.
   */
  public ChunkDecoder(ChunkConsumer consumer) {
    this.consumer = consumer;
    window = new ParsableByteArray(INITIAL_CAPACITY);
  }

  @Override
  public void reset() {
    // Any partial chunk is abandoned. The byte count is cleared only when decoding restarts at the
    // next sample start.
    stopped = true;
  }

  @Override
  public void render(TimestampAdjuster streamContext, ExtractorOutput output, Dispatcher.IdGenerator options) {
    consumer.render(streamContext, output, options);
    // Ignore data until the next sample start after rendering.
    stopped = true;
  }

  @Override
  public void dispatch(ParsableByteArray data, int flags) {
    // Only read when the sample-start flag is set, which always assigns it.
    int sampleIndex = -1;

    boolean sampleStart = (flags & 1) != 0;
    if (sampleStart) {
      // The first byte counts the bytes to skip before sample data. For example, position 1 plus 4
      // gives index 5. The index is applied only on restart.
      int headerSize = data.readUnsignedByte();
      sampleIndex = data.getPosition() + headerSize;
    }

    if (stopped) {
      if (!sampleStart) {
        return;
      }
      // Restart decoding at the start of a sample.
      stopped = false;
      data.setPosition(sampleIndex);
      headerBytesRead = 0;
    }

    while (data.bytesLeft() > 0) {
      if (headerBytesRead < HEADER_SIZE) { // Header parsing.
        if (headerBytesRead == 0) { // Speculation that data starts a new sample.
          int data0 = data.readUnsignedByte();
          // Rewind so the peeked byte is copied as part of the header.
          data.setPosition(data.getPosition() - 1);
          if (data0 == 0xff) { // Padding byte. Ignore the rest.
            stopped = true;
            return;
          }
        }
        // A header may span payloads; the rest is copied on the next call.
        int headerBytesToRead = Math.min(data.bytesLeft(), HEADER_SIZE - headerBytesRead);
        data.readBytes(window.getData(), headerBytesRead, headerBytesToRead);
        headerBytesRead += headerBytesToRead;
        if (headerBytesRead == HEADER_SIZE) { // Header complete.
          window.setPosition(0);
          window.skipBytes(1);
          window.setLimit(HEADER_SIZE);

          int flags0 = window.readUnsignedByte();
          int flags1 = window.readUnsignedByte();
          usesChecksum = (flags0 & 0x80) != 0;
          // Example: 0x81, 0x02 means checksum on and length 3 + 0x102 = 261.
          chunkLength = HEADER_SIZE + ((flags0 & 0x0f) << 8 | flags1);
          if (window.limit() < chunkLength) {
            // Doubles, but never below chunkLength. The 4098 cap equals the largest chunkLength,
            // so the cap never undercuts it.
            int newStatus = Math.min(MAX_BUFFER_SIZE, Math.max(chunkLength, window.limit() * 2));
            window.ensureCapacity(newStatus);
          }
        }
      } else {
        // Chunk bodies may also span payloads.
        int chunkBytesToRead = Math.min(data.bytesLeft(), chunkLength - headerBytesRead);
        data.readBytes(window.getData(), headerBytesRead, chunkBytesToRead);
        headerBytesRead += chunkBytesToRead;

        if (headerBytesRead == chunkLength) {
          if (usesChecksum) { // Checks if the bytes in window has a correct checksum.
            int checksum = Util.computeChecksum(window.getData(), 0, chunkLength, -1);
            // A nonzero result drops the chunk and stops until the next sample start.
            if (checksum != 0) {
              stopped = true;
              return;
            }
            window.setLimit(chunkLength - 4);
          } else {
            window.setLimit(chunkLength);
          }
          window.setPosition(0);
          consumer.consume(window);

          // The next byte starts a new header.
          headerBytesRead = 0;
        }
      }
    }
  }

}
