package unnamed;

import androidx.annotation.Nullable;

import unnamed.MpegAudio.MpegHeader;
import unnamed.SeekMap.SeekPoints;

@Deprecated
public final class XingSeeker implements SeekMap2 {

  public static final String TAG = "XingSeeker";

  public final long dataStart;
  public final int frameBytes;

  public final long dataSize;
  public final long durationUs;
  @Nullable public final long[] tableOfContents;
  public final long dataEnd;

  public XingSeeker(
      long dataStart,
      int frameBytes,
      long durationUs) {
    this(dataStart, frameBytes, durationUs, -1L, /* tableOfContents= */ null);
  }

  public XingSeeker(
      long dataStart,
      int frameBytes,
      long durationUs,
      long dataSize,
      @Nullable long[] tableOfContents) {
    this.dataStart = dataStart;
    this.frameBytes = frameBytes;
    this.durationUs = durationUs;
    this.tableOfContents = tableOfContents;
    this.dataSize = dataSize;
    // dataEnd stays -1 when the data size is unknown.
    this.dataEnd = dataSize != -1L ? dataStart + dataSize : -1L;
  }

  /**
   * Returns an instance parsed from the given {@code frame}, which should contain a Xing header.
   *
   * @param inputLength The length of the stream including XING frame, or -1 if unknown.
   * @param position The position (byte offset) of the start of this frame in the stream.
   * @param mpegAudioHeader The MPEG audio header associated with the frame.
   * @param frame The data in this audio frame.
   */
  @Nullable
  public static XingSeeker parseXingHeader(
      long inputLength, long position, MpegHeader mpegAudioHeader, ParsableByteArray frame) {
    int samplesPerFrame = mpegAudioHeader.samplesPerFrame;
    int sampleRate = mpegAudioHeader.sampleRate;

    int flags = frame.readInt();
    // Bit 0 marks the frame count. Without it the duration cannot be derived, so no seeker is
    // built.
    if ((flags & 0x01) != 0x01) {
      return null;
    }

    int frameCount = frame.readUnsignedIntToInt();
    if (frameCount == 0) {
      return null;
    }

    // For example, 1000 frames of 1152 samples at 44100 Hz give about 26,122,449 us.
    long durationUs =
        Util.scaleLargeTimestamp(frameCount, 1000000L * samplesPerFrame, sampleRate);

    // Bits 1 and 2 mark the byte size and the table of contents. Seeking needs both.
    if ((flags & 0x06) != 0x06) {
      // If the size in bytes or table of contents is missing, we can't build a full seeker.
      return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs);
    }

    long dataSize = frame.readUnsignedInt();
    long[] tableOfContents = new long[100];
    for (int i = 0; i < 100; i++) {
      // Entry i is the byte position at i% of the duration, scaled so that 256 means dataSize.
      tableOfContents[i] = frame.readUnsignedByte();
    }

    // Log the mismatch between dataSize and inputLength.
    if (inputLength != -1L && inputLength != position + dataSize) {
      Log2.warn(TAG, "XING data size mismatch: " + inputLength + ", " + (position + dataSize));
    }
    return new XingSeeker(position, mpegAudioHeader.frameSize, durationUs, dataSize, tableOfContents);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getDataEnd() {
    return dataEnd;
  }

  @Override
  public boolean isSeekable() {
    return tableOfContents != null;
  }

  @Override
  public SeekPoints getSeekPoints(long timeUs) {
    if (!isSeekable()) {
      // Without a table, every seek goes to the first frame after the Xing frame, at time 0.
      return new SeekPoints(new SeekPoint(0, dataStart + frameBytes));
    }

    timeUs = Util.constrainValue(timeUs, 0, durationUs);

    double percent = (timeUs * 100.0) / durationUs;
    double offsetPercent = 0.0;
    if (percent <= 0.0) {
      // Before the beginning of the table-of-contents. Offset is 0%.
    } else if (percent >= 100.0) {
      // After the end of the table-of-contents. Offset is 256%.
      offsetPercent = 256.0;
    } else {
      // Percentage offset is between table-of-contents entries. Interpolate to determine an offset.
      int prevTableIndex = (int) percent;
      long[] tableOfContents = Assertions.checkNotNull(this.tableOfContents);
      double prevOffsetPercent = tableOfContents[prevTableIndex];
      // Entry 99 has no successor, so 256 stands for the end of the data.
      double nextOffsetPercent = prevTableIndex == 99 ? 256 : tableOfContents[prevTableIndex + 1];
      double interpolateRatio = percent - prevTableIndex;
      offsetPercent =
          prevOffsetPercent + (interpolateRatio * (nextOffsetPercent - prevOffsetPercent));
    }

    // For example, offsetPercent 128 with dataSize 10,000 gives offset 5,000.
    long offset = Math.round((offsetPercent / 256) * dataSize);
    // We should not return a position equal to or smaller than the first frame's position, or a
    // position larger than stream length.
    offset = Util.constrainValue(offset, frameBytes, dataSize - 1);
    return new SeekPoints(new SeekPoint(timeUs, dataStart + offset));
  }

  @Override
  public long getTimeUs(long position) {
    long offset = position - dataStart;
    // Positions inside the Xing frame itself map to time 0.
    if (!isSeekable() || offset <= frameBytes) {
      return 0L;
    }
    long[] tableOfContents = Assertions.checkNotNull(this.tableOfContents);
    // This is the inverse of getSeekPoints. It puts the offset on the 0..256 scale, finds the
    // table entry at or below it, and interpolates between the times of that entry and the next.
    double offsetPercent = (offset * 256.0) / dataSize;
    int index =
        Util.binarySearchFloor(tableOfContents, (long) offsetPercent, true, true);
    long timeUs = getTimeUsAtPercent(index);
    long prevOffset = tableOfContents[index];
    long nextTimeUs = getTimeUsAtPercent(index + 1);
    long nextOffset = (index == 99 ? 256 : tableOfContents[index + 1]);

    double dy = offsetPercent - prevOffset;
    double dx = nextOffset - prevOffset;
    // Equal neighbouring entries would divide by zero, so the earlier entry's time is used.
    return timeUs + Math.round((prevOffset == nextOffset ? 0.0 : dy / dx) * (nextTimeUs - timeUs));
  }

  public long getTimeUsAtPercent(int percent) {
    // For example, durationUs 10,000,000 and percent 25 give 2,500,000.
    return (durationUs * percent) / 100;
  }
}
