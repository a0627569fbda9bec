/*
 * Buffers sample bytes in a singly linked chain of fixed-length Segments. Each segment covers an
 * absolute byte range [startPosition, endPosition) of everything written and is backed by a
 * Format2 allocation's data array. Writers call prepareForWrite, copy into writeSegment, then call
 * advanceWritePosition; prepareForWrite attaches an allocation on demand and links an empty
 * successor ahead of the write. Readers use the static helpers, which walk forward from a given
 * segment by absolute position and return the segment where they stopped, so that segment can be
 * cached in readSegment. discardTo trims the chain from the front and truncateTo from the back,
 * and both keep head, readSegment and writeSegment pointing into the chain.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A queue of data chunks that sample data is written to and read from.
 */
@Deprecated
public class DataChunkQueue {

  /**
   * Starting capacity of scratch, the small buffer reused for header fields such as the signal
   * byte, the 4-byte length prefix and subsample tables.
   */
  public static final int INITIAL_SCRATCH_SIZE = 32;

  public final SampleQueue allocator;
  /**
   * Byte length given to every new segment, read once from allocator at construction.
   */
  public final int allocationLength;
  public final ParsableByteArray scratch;

  /**
   * Oldest segment still held; discardTo moves it forward. readSegment caches where the last
   * advancing read stopped, and writeSegment holds the byte at totalBytesWritten.
   */
  public Segment head;
  public Segment readSegment;
  public Segment writeSegment;
  /**
   * Absolute count of bytes written since the last reset; it only moves back through truncateTo.
   */
  public long totalBytesWritten;

  /**
   * Starts with one unallocated segment covering [0, allocationLength), shared by the head, read
   * and write pointers.
   */
  public DataChunkQueue(SampleQueue allocator) {
    this.allocator = allocator;
    allocationLength = allocator.getIndividualAllocationLength();
    scratch = new ParsableByteArray(INITIAL_SCRATCH_SIZE);
    Segment initialSegment = new Segment(0, allocationLength);
    head = initialSegment;
    writeSegment = initialSegment;
    readSegment = initialSegment;
  }

  public void reset() {
    // Releases the whole chain, then reuses the head object; setRange requires a null allocation,
    // which releaseSegment has just ensured.
    releaseSegment(head);
    head.setRange(0L, allocationLength);
    writeSegment = head;
    readSegment = head;
    totalBytesWritten = 0L;
    allocator.reset();
  }

  /**
   * Reads from readSegment but leaves readSegment unchanged, so the next read searches from the
   * same place; sampleInfo's offset and size can still be changed by the helpers.
   */
  public void readEncryptionData(MediaContext mediaContext, SampleHolder.SampleInfo sampleInfo) {
    readEncryptionDataFrom(readSegment, mediaContext, sampleInfo, scratch);
  }

  /**
   * Same read, but caches the segment where reading stopped so the next sample's search starts
   * there.
   */
  public void readEncryptionDataAndAdvance(MediaContext mediaContext, SampleHolder.SampleInfo sampleInfo) {
    readSegment = readEncryptionDataFrom(readSegment, mediaContext, sampleInfo, scratch);
  }

  /**
   * Reads no further than the end of the current write segment, so it may return fewer than length
   * bytes before input ends. For example, asking for 100 bytes with 30 left in the segment reads
   * at most 30. A -1 from the source is returned only when allowEndOfInput is set; otherwise
   * EOFException is thrown.
   */
  public int readFromSource(DataReader dataSource, int length, boolean allowEndOfInput) throws IOException {
    length = prepareForWrite(length);
    int bytesRead = dataSource.read(
        writeSegment.allocation.data, writeSegment.translateOffset(totalBytesWritten), length);
    if (bytesRead == -1) {
      if (allowEndOfInput) {
        return -1;
      }
      throw new EOFException();
    }
    // Only the bytes actually read move the write position.
    advanceWritePosition(bytesRead);
    return bytesRead;
  }

  /**
   * Loops because each prepareForWrite call caps the chunk at the current segment end. With
   * allocationLength 100, appending 150 bytes when 50 are left copies 50 bytes, then 100.
   */
  public void append(ParsableByteArray sampleData, int length) {
    while (length > 0) {
      int thisAppendLength = prepareForWrite(length);
      sampleData.readBytes(writeSegment.allocation.data,
          writeSegment.translateOffset(totalBytesWritten), thisAppendLength);
      length -= thisAppendLength;
      advanceWritePosition(thisAppendLength);
    }
  }

  /**
   * Makes the next read search from the oldest retained byte.
   */
  public void rewindReadSegment() {
    readSegment = head;
  }

  /**
   * Callers must not pass more than prepareForWrite returned. Landing exactly on endPosition moves
   * to the successor that prepareForWrite linked; for example, segment [200,300) written to 250
   * and advanced by 50 reaches 300.
   */
  public final void advanceWritePosition(int length) {
    totalBytesWritten += length;
    if (totalBytesWritten == writeSegment.endPosition) {
      writeSegment = writeSegment.next;
    }
  }

  /**
   * Moves the write position back to a position no greater than totalBytesWritten. A target of
   * zero or of head's start drops every segment and starts a fresh head there. Otherwise the
   * segments after the one holding the target are released and a fresh empty segment is linked in
   * their place.
   */
  public void truncateTo(long totalBytesWritten) {
    Assertions.checkArgument(totalBytesWritten <= this.totalBytesWritten);
    this.totalBytesWritten = totalBytesWritten;
    if (totalBytesWritten == 0 || totalBytesWritten == head.startPosition) {
      releaseSegment(head);
      head = new Segment(totalBytesWritten, allocationLength);
      readSegment = head;
      writeSegment = head;
    } else {
      Segment current = head;
      // Stops at the first segment whose end is at least the target, so a target on a boundary
      // stays in the earlier segment; with length 100, a target of 150 stops at [100,200).
      while (this.totalBytesWritten > current.endPosition) {
        current = current.next;
      }
      // current contains totalBytesWritten.
      Segment rest = Assertions.checkNotNull(current.next);
      releaseSegment(rest);

      Segment newSegment = new Segment(current.endPosition, allocationLength);
      current.next = newSegment;
      // A target of 200 in [100,200) resumes writing in the new [200,300); a target of 150 resumes
      // in current.
      writeSegment = this.totalBytesWritten == current.endPosition ? newSegment : current;
      // If reads had reached the released part, they restart at the replacement segment.
      if (readSegment == rest) {
        readSegment = newSegment;
      }
    }
  }

  /**
   * Drops only head segments lying entirely before absolutePosition, and -1 means nothing to
   * discard. With length 100, position 250 drops [0,100) and [100,200), leaving head at [200,300).
   * Each dropped allocation is passed to allocator.setFormat.
   */
  public void discardTo(long absolutePosition) {
    if (absolutePosition == -1) {
      return;
    }
    while (absolutePosition >= head.endPosition) {
      allocator.setFormat(head.allocation);
      head = head.detachNext();
    }
    // readSegment may point at a dropped segment; moving it to head keeps reads from starting
    // before retained data.
    if (readSegment.startPosition < head.startPosition) {
      readSegment = head;
    }
  }

  public long getTotalBytesWritten() {
    return totalBytesWritten;
  }

  /**
   * Prepares the write buffer for write. After this method is called, {@link #writeSegment} is
   * guaranteed to have a non-null {@link Segment#allocation}.
   *
   * @param length The length that's going to be written.
   * @return The length that can be written now.
   */
  public final int prepareForWrite(int length) {
    // The allocation comes from allocator.getFormat() on the first write into a segment, and an
    // empty successor starting at this segment's end is linked at the same time.
    if (writeSegment.allocation == null) {
      writeSegment.initialize(allocator.getFormat(), new Segment(writeSegment.endPosition, allocationLength));
    }
    // For segment [200,300) written to 250, a request for 80 gives min(80, 50) = 50.
    return Math.min(length, (int) (writeSegment.endPosition - totalBytesWritten));
  }

  public final void releaseSegment(Segment segment) {
    // Unallocated segments have nothing to hand back. Otherwise the segment is passed to
    // allocator.addListener as a Node, whose next() walk covers the allocated successors, and then
    // this segment's own allocation and link are cleared.
    if (segment.allocation == null) {
      return;
    }
    allocator.addListener(segment);
    segment.detachNext();
  }

  /**
   * Consumes one sample starting at sampleInfo.offset, reading the encryption header first when
   * encrypted. With supplemental data it reads a 4-byte length prefix, copies that many bytes into
   * mediaContext.data and the rest into dataTail; otherwise it copies the whole remaining size
   * into data. For size 500 and prefix 100, size becomes 496, then 100 bytes go to data and 396 to
   * dataTail.
   */
  public static Segment readEncryptionDataFrom(Segment segment, MediaContext mediaContext,
                                               SampleHolder.SampleInfo sampleInfo, ParsableByteArray scratch) {
    if (mediaContext.isEncrypted()) {
      segment = readIvAndSubsamples(segment, mediaContext, sampleInfo, scratch);
    }
    if (mediaContext.hasSupplementalData()) {
      // Read the data length, then the data and the footer.
      scratch.setLimit(4);
      segment = readFromSegments(segment, sampleInfo.offset, scratch.getData(), 4);
      int fullSize = scratch.readInt();
      sampleInfo.offset += 4;
      sampleInfo.size -= 4;
      // Write the data.
      mediaContext.ensureSpaceForWrite(fullSize);
      segment =  readToBuffer(segment, sampleInfo.offset, mediaContext.data, fullSize);
      sampleInfo.offset += fullSize;
      // Write the footer.
      mediaContext.setDataTailSize(sampleInfo.size -= fullSize);
      segment =  readToBuffer(segment, sampleInfo.offset, mediaContext.dataTail, sampleInfo.size);
    } else {
      mediaContext.ensureSpaceForWrite(sampleInfo.size);
      segment = readToBuffer(segment, sampleInfo.offset, mediaContext.data, sampleInfo.size);
    }
    return segment;
  }

  public static Segment readIvAndSubsamples(Segment segment, MediaContext mediaContext,
                                            SampleHolder.SampleInfo sampleInfo, ParsableByteArray scratch) {
    // offset tracks the reading position locally, and sampleInfo is adjusted once at the end by
    // the total header length.
    long offset = sampleInfo.offset;
    // Read the signal byte.
    scratch.setLimit(1);
    segment = readFromSegments(segment, offset, scratch.getData(), 1);
    offset++;
    byte signalByte = scratch.getData()[0];
    // The top bit of the signal byte flags subsample encryption and the low seven bits give the IV
    // length; 0x88 means subsamples with an 8-byte IV.
    boolean subsampleEncryption = (signalByte & 0x80) != 0;
    int ivSize = signalByte & 0x7F;
    // Read the initialization vector.
    CryptoData cryptoInfo = mediaContext.cryptoInfo;
    // The IV buffer is 16 bytes and zeroed first, so an IV shorter than 16 bytes leaves trailing
    // zeros.
    if (cryptoInfo.iv == null) {
      cryptoInfo.iv = new byte[16];
    } else {
      Arrays.fill(cryptoInfo.iv, (byte) 0);
    }
    segment =  readFromSegments(segment, offset, cryptoInfo.iv, ivSize);
    offset += ivSize;
    // Read the subsample count.
    int subsampleCount;
    if (subsampleEncryption) {
      scratch.setLimit(2);
      segment =  readFromSegments(segment, offset, scratch.getData(), 2);
      offset += 2;
      subsampleCount = scratch.readUnsignedShort();
    } else {
      subsampleCount = 1;
    }
    int[] clearDataSizes = cryptoInfo.numBytesOfClearData;
    // Existing arrays are reused when large enough, and entries past subsampleCount keep their old
    // values.
    if (clearDataSizes == null || clearDataSizes.length < subsampleCount) {
      clearDataSizes = new int[subsampleCount];
    }
    int[] encryptedDataSizes = cryptoInfo.numBytesOfEncryptedData;
    if (encryptedDataSizes == null || encryptedDataSizes.length < subsampleCount) {
      encryptedDataSizes = new int[subsampleCount];
    }
    if (subsampleEncryption) {
      // Each subsample entry is 6 bytes: a 2-byte unsigned clear length, then a 4-byte encrypted
      // length.
      int subsampleDataLength = 6 * subsampleCount;
      scratch.setLimit(subsampleDataLength);
      segment =  readFromSegments(segment, offset, scratch.getData(), subsampleDataLength);
      offset += subsampleDataLength;
      scratch.setPosition(0);
      for (int i = 0; i < subsampleCount; i++) {
        clearDataSizes[i] = scratch.readUnsignedShort();
        encryptedDataSizes[i] = scratch.readInt();
      }
    } else {
      // Without subsamples the whole remainder after the header counts as encrypted; for size 1000
      // with signal byte 0x08, 1 + 8 bytes are read, giving 991.
      clearDataSizes[0] = 0;
      encryptedDataSizes[0] = sampleInfo.size - (int) (offset - sampleInfo.offset);
    }
    // Populate the cryptoInfo.
    TrackOutput.CryptoInfo encryptionInfo = Util.castNonNull(sampleInfo.encryptionData);
    cryptoInfo.set(subsampleCount, clearDataSizes, encryptedDataSizes, encryptionInfo.key,
        cryptoInfo.iv, encryptionInfo.mode, encryptionInfo.encryptedBlocks, encryptionInfo.clearBlocks);
    // Adjust the offset and size to take into account the bytes read.
    int bytesRead = (int) (offset - sampleInfo.offset);
    sampleInfo.offset += bytesRead;
    sampleInfo.size -= bytesRead;
    return segment;
  }

  /**
   * Reads {@code length} bytes from {@code segment} starting from {@code absolutePosition}.
   */
  public static Segment readFromSegments(Segment segment, long absolutePosition, byte[] target, int length) {
    // Copies across segment boundaries, writing into target at length - remaining. With length-100
    // segments, 10 bytes from 195 take 5 from [100,200) and 5 from [200,300). Returns the segment
    // holding the next unread byte.
    segment = findSegment(segment, absolutePosition);
    int remaining = length;
    while (remaining > 0) {
      int bytesRead = Math.min(remaining, (int) (segment.endPosition - absolutePosition));
      System.arraycopy(segment.allocation.data, segment.translateOffset(absolutePosition), target, length - remaining, bytesRead);
      remaining -= bytesRead;
      absolutePosition += bytesRead;
      if (absolutePosition == segment.endPosition) {
        segment = segment.next;
      }
    }
    return segment;
  }

  /**
   * Reads {@code length} bytes from {@code segment} starting from {@code absolutePosition}.
   */
  public static Segment readToBuffer(Segment segment, long absolutePosition, ByteBuffer target, int length) {
    // Same walk as readFromSegments, but puts the bytes into the ByteBuffer at its current
    // position.
    segment = findSegment(segment, absolutePosition);
    int remaining = length;
    while (remaining > 0) {
      int bytesRead = Math.min(remaining, (int) (segment.endPosition - absolutePosition));
      target.put(segment.allocation.data, segment.translateOffset(absolutePosition), bytesRead);
      remaining -= bytesRead;
      absolutePosition += bytesRead;
      if (absolutePosition == segment.endPosition) {
        segment = segment.next;
      }
    }
    return segment;
  }

  public static Segment findSegment(Segment segment, long absolutePosition) {
    // Walks only forward, so callers must pass a segment starting at or before absolutePosition.
    while (absolutePosition >= segment.endPosition) {
      segment = segment.next;
    }
    return segment;
  }

  /**
   * One fixed-length slice of the absolute byte range; allocation stays null until the first write
   * and again after release.
   */
  public static final class Segment implements SampleQueue.Node {

    public long startPosition;
    public long endPosition;
    @Nullable
    public Format2 allocation;
    @Nullable
    public Segment next;

    public Segment(long startPosition, int allocationLength) {
      setRange(startPosition, allocationLength);
    }

    public void initialize(Format2 allocation, Segment next) {
      this.allocation = allocation;
      this.next = next;
    }

    public int translateOffset(long absolutePosition) {
      // Maps an absolute position to an index in allocation.data and needs an allocation; start
      // 200, allocation.offset 10 and position 250 give 60.
      return (int) (absolutePosition - startPosition) + allocation.offset;
    }

    /**
     * Resets the range. The caller must pass a segment with a null {@link #allocation}
     *
     * @param startPosition The absolute position of the new range.
     * @param allocationLength The allocation length of the new range.
     */
    public void setRange(long startPosition, int allocationLength) {
      Assertions.checkState(this.allocation == null);
      // Start 200 and length 100 give the range [200,300).
      this.startPosition = startPosition;
      this.endPosition = startPosition + allocationLength;
    }

    // SampleQueue.Node implementation

    @Override
    @Nullable
    public SampleQueue.Node next() {
      // Ends the chain at the first segment without an allocation, so a walk through next() sees
      // only segments holding data.
      return next != null && next.allocation != null ? next : null;
    }

    @Override
    public Format2 getData() {
      // Fails through checkNotNull on a segment with no allocation.
      return Assertions.checkNotNull(allocation);
    }

    /**
     * Detaches the current allocation, and returns the next segment.
     */
    public Segment detachNext() {
      allocation = null;
      // Clearing the link as well means the detached segment no longer keeps the rest of the chain
      // reachable.
      Segment next = this.next;
      this.next = null;
      return next;
    }

  }

}
