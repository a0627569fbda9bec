/*
 * Turns each RTP packet into one output sample: the whole remaining payload is appended to the
 * track and stamped with a time derived from the RTP timestamp. createTracks must run before
 * consume, which asserts the track exists; onReceivingFirstPacket or seek sets the base timestamp
 * that times are measured from. Unexpected sequence numbers are only logged, and the packet is
 * still written.
 */
package unnamed;

import android.util.Log;

/** Parses a continuous PCM stream RTP packet stream and extracts PCM samples. */
public final class RtpPcmReader implements RtpPayloadReader {
    public static final String TAG = "RtpPcmReader";
    public final StreamConfig rtpPayloadFormat;
    public TrackOutput trackOutput;
    /**
     * Keeps its initial value until onReceivingFirstPacket or seek sets it, and that value enters
     * every time calculation.
     */
    public long baseTimestamp;
    public long baseOffset;
    /**
     * -1 means no packet consumed yet, so the first packet skips the sequence check.
     */
    public int lastSequenceNumber;
    /**
     * Creates an instance.
     *
     * @param payloadFormat The {@link StreamConfig}.
     */
    public RtpPcmReader(StreamConfig payloadFormat) {
        rtpPayloadFormat = payloadFormat;
        baseTimestamp = -9223372036854775807L;
        baseOffset = 0;
        lastSequenceNumber = -1;
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, int trackId) {
        trackOutput = extractorOutput.track(trackId, /* trackType= */ 1);
        trackOutput.setFormat(rtpPayloadFormat.format);
    }

    @Override
    public void onReceivingFirstPacket(long timestamp, int sequenceNumber) {
        baseTimestamp = timestamp;
    }

    @Override
    public void consume(
            ParsableByteArray data, long timestamp, int sequenceNumber, boolean rtpMarker) {
        Assertions.checkStateNotNull(trackOutput); // Asserts that track has been created.

        if (lastSequenceNumber != -1) {
            int expectedSequenceNumber = RtpPacket.nextSequenceNumber(lastSequenceNumber);
            if (sequenceNumber != expectedSequenceNumber) {
                Log.w(
                        TAG,
                        Util.formatInvariant(
                                "Received RTP packet with unexpected sequence number. Expected: %d; received:"
                                        + " %d.",
                                expectedSequenceNumber, sequenceNumber));
            }
        }

        // Time is baseOffset plus (timestamp − baseTimestamp) × 1000000 over clockRate as
        // denominator; at clockRate 8000, 16000 ticks past the base gives baseOffset + 2000000.
        long timeUs =
                computeTimestampUs(
                        baseOffset,
                        timestamp,
                        baseTimestamp,
                        rtpPayloadFormat.clockRate);

        int bytesToWrite = data.bytesLeft();

        trackOutput.appendData(data, bytesToWrite);
        trackOutput.sampleMetadata(
                timeUs, /* flags= */ 1, bytesToWrite, /* offset= */ 0, /* cryptoData= */ null);

        lastSequenceNumber = sequenceNumber;
    }

    @Override
    public void seek(long nextRtpTimestamp, long timeUs) {
        // Rebasing both fields makes a packet at nextRtpTimestamp map exactly to timeUs.
        baseTimestamp = nextRtpTimestamp;
        baseOffset = timeUs;
    }

    public static long computeTimestampUs(
            long timeUs, long timestampToConvert, long baseTimestamp, int sampleRate) {
        return timeUs
                + Util.scaleLargeTimestamp(
                timestampToConvert - baseTimestamp, 1000000L, /* denominator= */ sampleRate);
    }
}
