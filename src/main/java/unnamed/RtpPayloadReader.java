package unnamed;

/** Extracts media samples from the payloads of one RTP stream. */
public interface RtpPayloadReader {

    /** Opens the reader's track on extractorOutput under trackId. */
    void createTracks(ExtractorOutput extractorOutput, int trackId);

    /** Called with the RTP timestamp and sequence number of the first packet received. */
    void onReceivingFirstPacket(long timestamp, int sequenceNumber);

    /** Consumes the payload of one packet; rtpMarker is the packet's marker bit. */
    void consume(ParsableByteArray data, long timestamp, int sequenceNumber, boolean rtpMarker);

    /** Makes the packet with RTP timestamp nextRtpTimestamp start at timeUs. */
    void seek(long nextRtpTimestamp, long timeUs);
}
