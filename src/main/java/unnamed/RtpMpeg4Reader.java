package unnamed;

/**
 * Joins RTP packets into MPEG-4 video samples. A packet with the marker bit closes the current
 * sample.
 */
public final class RtpMpeg4Reader implements RtpPayloadReader {

  /** vop_coding_type value that marks a key frame. */
  public static final int I_VOP_CODING_TYPE = 0;

  public static final String TAG = "RtpMpeg4Reader";

  public static final long VIDEO_CLOCK_RATE = 90000;

  public final StreamConfig rtpPayloadFormat;

  public TrackOutput trackOutput;
  public long firstReceivedTimestamp;
  public long timeOffsetUs;
  public int lastSequenceNumber;
  public int sampleBytes;
  public int sampleFlags;

  /**
   * @param rtpPayloadFormat The format of the MP4V-ES payload in RTP packets.
   */
  public RtpMpeg4Reader(StreamConfig rtpPayloadFormat) {
    this.rtpPayloadFormat = rtpPayloadFormat;
    // This sentinel means no timestamp has been seen yet. The first marked packet, or a seek,
    // replaces it.
    firstReceivedTimestamp = -9223372036854775807L;
    // −1 means no packet has arrived yet, so the first packet skips the sequence check.
    lastSequenceNumber = -1;
    sampleBytes = 0;
  }

  @Override
  public void createTracks(ExtractorOutput listener, int trackId) {
    trackOutput = listener.track(trackId, /* trackType= video */ 2);
    Util.castNonNull(trackOutput).setFormat(rtpPayloadFormat.format);
  }

  @Override
  public void onReceivingFirstPacket(long timestamp, int sequenceNumber) {
    // Do nothing.
  }

  @Override
  public void consume(ParsableByteArray data, long timestamp, int sequenceNumber, boolean rtpMarker) {
    // Output samples either consist of a single packet, or multiple packets that are concatenated.
    // Buffer data until the end of a sample is detected.
    Assertions.checkNotNull(trackOutput);
    if (lastSequenceNumber != -1) {
      int expectedSequenceNumber = RtpPacket.nextSequenceNumber(lastSequenceNumber);
      if (sequenceNumber != expectedSequenceNumber) {
        Log2.warn(
                TAG,
                Util.formatInvariant(
                        "Received RTP packet with unexpected sequence number. Expected: %d; received: %d."
                                + " Dropping packet.",
                        expectedSequenceNumber, sequenceNumber));
      }
    }

    int bytesToWrite = data.bytesLeft();
    // Data is appended before readSampleFlags, because that call moves the read position of data.
    trackOutput.appendData(data, bytesToWrite);
    // sampleBytes is 0 only at the start of a sample, so the flags are read once per sample.
    if (sampleBytes == 0) {
      // The first packet of a sample decides whether the sample is a key frame.
      sampleFlags = readSampleFlags(data);
    }
    sampleBytes += bytesToWrite;

    if (rtpMarker) {
      if (firstReceivedTimestamp == -9223372036854775807L) {
        firstReceivedTimestamp = timestamp;
      }
      long timeUs = getSampleTimeUs(timeOffsetUs, timestamp, firstReceivedTimestamp);
      trackOutput.sampleMetadata(timeUs, sampleFlags, sampleBytes, /* offset= */ 0, null);
      // Resetting this to 0 makes the next packet start a new sample.
      sampleBytes = 0;
    }

    lastSequenceNumber = sequenceNumber;
  }

  @Override
  public void seek(long nextRtpTimestamp, long timeUs) {
    firstReceivedTimestamp = nextRtpTimestamp;
    sampleBytes = 0;
    timeOffsetUs = timeUs;
  }

  /**
   * RTP video ticks are 90 kHz. 45000 ticks after the first timestamp map to startTimeOffsetUs +
   * 500000 µs.
   */
  public static long getSampleTimeUs(long startTimeOffsetUs, long rtpTimestamp, long firstReceivedRtpTimestamp) {
    return startTimeOffsetUs
        + Util.scaleLargeTimestamp(rtpTimestamp - firstReceivedRtpTimestamp, 1000000L, VIDEO_CLOCK_RATE);
  }

  // Finds the VOP start code and reads vop_coding_type from the top two bits of the next byte.
  public static int readSampleFlags(ParsableByteArray data) {
    byte[] dataArray = data.getData();
    byte[] startCodeSyncMarker = {0, 0, 1, -74};
    // The search covers the whole backing array from index 0, not just the unread bytes.
    int startIndex = ByteSearch.indexOf(
            dataArray,
        startCodeSyncMarker);
    int sampleFlags = 0;
    if (startIndex != -1) {
      data.setPosition(startIndex + startCodeSyncMarker.length);
      // The top two bits of the byte after the start code hold vop_coding_type. Only 0 sets the
      // key frame flag.
      if ((data.readUnsignedByte() >> 6) == I_VOP_CODING_TYPE) {
        // Key frame flag.
        sampleFlags = 1;
      }
    }
    return sampleFlags;
  }
}
