package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * Represents an RTP packet.
 *
 * <pre>
 * 0                   1                   2                   3
 * 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1 2 3 4 5 6 7 8 9 0 1
 * |V=2|P|X|  CC   |M|     PT      |       sequence number         |
 * +-----------------------------------------------------------+
 * |                           timestamp                           |
 * +-----------------------------------------------------------+
 * |           synchronization source (SSRC) identifier            |
 * +-----------------------------------------------------------+
 * |            contributing source (CSRC) identifiers             |
 * |                            ....                               |
 * +-----------------------------------------------------------+
 * |                       payload bytes                           |
 * |                            ....                               |
 * +-----------------------------------------------------------
 * </pre>
 */
public final class RtpPacket {

    /**
     * Largest UDP payload over IPv4: 65535 minus the 20-byte IP header and the 8-byte UDP header.
     */
    public static final int MAX_SIZE = 65507;
    /**
     * Fixed header: 1 flag byte, 1 marker/type byte, 2 sequence bytes, 4 timestamp bytes and 4
     * SSRC bytes.
     */
    public static final int MIN_HEADER_SIZE = 12;
    /** The minimum valid sequence number. */
    public static final int MIN_SEQUENCE_NUMBER = 0;
    /** The maximum valid sequence number. */
    public static final int MAX_SEQUENCE_NUMBER = 65535; // 2^16 - 1
    /** The RTP version used in RTP packets. */
    public static final int VERSION = 2;
    public static final int CSRC_SIZE = 4;
    /**
     * One shared instance, used wherever a packet has no CSRC list or no payload.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    public RtpPacket(final Builder builder) {
        // Version is always 2 and extension always false, whatever the builder holds.
        version = VERSION;
        padding = builder.padding;
        extension = false;
        marker = builder.marker;
        payloadType = builder.payloadType;
        sequenceNumber = builder.sequence;
        timestamp = builder.timestamp;
        ssrc = builder.ssrc;
        csrc = builder.csrc;
        // Each CSRC identifier takes 4 bytes, so an 8-byte array gives a count of 2.
        csrcCount = (byte) (csrc.length / 4);
        payload = builder.payload;
    }

    /** Returns an empty byte array. */
    public static byte[] emptyBytes() {
        return EMPTY_BYTES;
    }

    /** Returns the previous sequence number. */
    public static int previousSequenceNumber(final int sequenceNumber) {
        // Sequence numbers are 16-bit and wrap modulo 65536, so 0 steps back to 65535.
        return Util.mod((sequenceNumber - 1), MAX_SEQUENCE_NUMBER + 1);
    }

    /** Returns the next sequence number. */
    public static int nextSequenceNumber(final int sequenceNumber) {
        // Wraps the other way, so 65535 steps forward to 0.
        return Util.mod((sequenceNumber + 1), MAX_SEQUENCE_NUMBER + 1);
    }

    /**
     * Parses the {@link RtpPacket} from the {@link ParsableByteArray}.
     *
     * @param rtpData RTP data to be parsed.
     * @return The parsed packet, or null if rtpData is too short to be RTP or is not an RTP version 2
     *     packet
     */
    @Nullable
    public static RtpPacket parse(final ParsableByteArray rtpData) {
        // Checked before any read, so every field of the fixed header can be read.
        if (rtpData.bytesLeft() < MIN_HEADER_SIZE) {
            return null; // Too small to be an RTP packet
        }

        final int firstByte = rtpData.readUnsignedByte();
        final boolean padding = ((firstByte >> 5) & 0x01) == 1;
        // The low 4 bits limit the count to 0..15.
        final byte csrcCount = (byte) (firstByte & 0x0F);

        // The first byte is unsigned, so shifting by 6 leaves only the two version bits.
        final byte requiredVersion = (byte) (firstByte >> 6);
        if (requiredVersion != VERSION) {
            return null; // version must be 2
        }

        final int secondByte = rtpData.readUnsignedByte();
        final boolean marker = ((secondByte >> 7) & 0x01) == 1;
        // Payload type is 7 bits (0..127), so it always fits in a signed byte.
        final byte payloadType = (byte) (secondByte & 0x7F);

        final int sequenceNumber = rtpData.readUnsignedShort();
        // Read as unsigned into a long so timestamps above 2^31 stay positive.
        final long timestamp = rtpData.readUnsignedInt();
        final int ssrc = rtpData.readInt();

        final byte[] csrc;
        if (csrcCount > 0) {
            csrc = new byte[4 * csrcCount];
            for (int i = 0; i < csrcCount; i++) {
                rtpData.readBytes(csrc, i * 4, 4);
            }
        } else {
            csrc = EMPTY_BYTES;
        }

        // Everything after the CSRC list, including any padding bytes, becomes the payload.
        final byte[] payload = new byte[rtpData.bytesLeft()];
        rtpData.readBytes(payload, 0, rtpData.bytesLeft());
        return new Builder().setPadding(padding).setMarker(marker).setPayloadType(payloadType).setSequence(sequenceNumber).setTimestamp(timestamp).setSsrc(ssrc).setCsrc(csrc).setPayload(payload).build();
    }

    /**
     * Parses the {@link RtpPacket} from the byte array.
     *
     * @return The parsed packet, or null if data is too short to be RTP or is not an RTP version 2
     *     packet
     */
    @Nullable
    public static RtpPacket parse(final byte[] data, final int dataSize) {
        return parse(new ParsableByteArray(data, dataSize));
    }

    /**
     * Packet version.
     */
    public final byte version;

    /**
     * The packet padding flag.
     */
    public final boolean padding;

    /**
     * The packet extension flag.
     */
    public final boolean extension;

    /**
     * The bytes used for the CSRC identifiers.
     *
     * <p>The first {@code csrcCount * 4} bytes contain the valid data.
     */
    public final byte[] csrc;

    /** The number of entries in {@link #csrc}. */
    public final byte csrcCount;

    /**
     * The packet marker bit.
     */
    public final boolean marker;

    /**
     * Packet payload type.
     */
    public final byte payloadType;

    /**
     * Sequence number of this packet.
     */
    public final int sequenceNumber;

    /**
     * Timestamp of the RTP packet.
     */
    public final long timestamp;

    /** The packet synchronization source identifier. */
    public final int ssrc;

    /**
     * The RTP payload.
     */
    public final byte[] payload;

    /**
     * Writes the RTP packet to a given byte array.
     *
     * @param bytes The byte array to store the packet data.
     * @param offset The offset of bytes where the packet will be stored.
     * @param limit The maximum number of available bytes.
     * @return The number of bytes written, or -1 if {@code bytes} does not have enough space for the
     *     packet to be written. In the latter case, no bytes are written.
     */
    public int writeTo(final byte[] bytes, final int offset, final int limit) {
        // For example, 2 CSRCs and a 100-byte payload give 12 + 100 + 8 = 120 bytes.
        final int packetSize = MIN_HEADER_SIZE + payload.length + csrcCount * 4;
        // Checked before the buffer is touched, so on -1 nothing has been written.
        if (limit < packetSize || bytes.length - offset < packetSize) {
            return -1;
        }

        // Here limit is a byte count starting at offset, not an end index.
        final ByteBuffer buffer = ByteBuffer.wrap(bytes, offset, limit);
        final int paddingFlag = padding ? 1 : 0;
        final int extensionFlag = extension ? 1 : 0;
        final int markerFlag = marker ? 1 : 0;

        // With no flags and no CSRCs this yields 0x80.
        final byte byte0 = (byte) (VERSION << 6 | paddingFlag << 5 | extensionFlag << 4 | csrcCount & 0x0F);
        final byte byte1 = (byte) (markerFlag << 7 | payloadType & 0x7F);

        // The casts keep only the low 16 bits of the sequence number and the low 32 bits of the
        // timestamp, matching what parse reads.
        buffer
                .put(byte0)
                .put(byte1)
                .putShort((short) sequenceNumber)
                .putInt((int) timestamp)
                .putInt(ssrc)
                .put(csrc)
                .put(payload);

        return packetSize;
    }

    @Override
    public boolean equals(@Nullable final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || RtpPacket.class != other.getClass()) {
            return false;
        }
        final RtpPacket that = (RtpPacket) other;
        // Equality uses only these five header fields; padding, CSRCs and payload are ignored.
        return payloadType == that.payloadType
                && sequenceNumber == that.sequenceNumber
                && marker == that.marker
                && timestamp == that.timestamp
                && ssrc == that.ssrc;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal packets get equal hashes.
        int result = 17;
        result = 31 * result + payloadType;
        result = 31 * result + sequenceNumber;
        result = 31 * result + (marker ? 1 : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + ssrc;
        return result;
    }

    @Override
    public String toString() {
        // SSRC is printed in hex; the other numbers in decimal.
        return Util.formatInvariant(
                "RtpPacket(payloadType=%d, seq=%d, timestamp=%d, ssrc=%x, marker=%b)",
                payloadType, sequenceNumber, timestamp, ssrc, marker);
    }

    /** Builder for {@link RtpPacket} instances. */
    public static final class Builder {

        public boolean padding;
        public boolean marker;
        public int ssrc;
        public long timestamp;
        public byte payloadType;
        public int sequence;
        public byte[] csrc;
        public byte[] payload;

        /**
         * Defaults keep csrc and payload non-null even if their setters are never called.
         */
        public Builder() {
            csrc = emptyBytes();
            payload = emptyBytes();
        }

        /**
         * Sets the {@link #marker} flag.
         */
        public Builder setMarker(final boolean marker) {
            this.marker = marker;
            return this;
        }

        /**
         * Sets the {@link #payloadType}.
         */
        public Builder setPayloadType(final byte payloadType) {
            this.payloadType = payloadType;
            return this;
        }

        /**
         * Sets the {@link #payload}.
         *
         * <p>The RTP payload.
         */
        public Builder setPayload(final byte[] payload) {
            Assertions.checkNotNull(payload);
            this.payload = payload;
            return this;
        }

        /**
         * Sets the {@link #ssrc}.
         *
         * <p>The packet synchronization source identifier.
         */
        public Builder setSsrc(final int ssrc) {
            this.ssrc = ssrc;
            return this;
        }

        /**
         * Sets the {@link #timestamp}.
         */
        public Builder setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Sets the {@link #sequence}.
         *
         * <p>The value must lie within the valid sequence number range.
         */
        public Builder setSequence(final int sequence) {
            // Values outside 0..65535 fail the argument check before anything is stored.
            Assertions.checkArgument(sequence >= MIN_SEQUENCE_NUMBER && sequence <= MAX_SEQUENCE_NUMBER);
            this.sequence = sequence & 0xFFFF;
            return this;
        }

        /**
         * Sets the {@link #padding} flag.
         */
        public Builder setPadding(final boolean padding) {
            this.padding = padding;
            return this;
        }

        /**
         * Sets the {@link #csrc}.
         *
         * <p>The RTP CSRC field.
         */
        public Builder setCsrc(final byte[] csrc) {
            Assertions.checkNotNull(csrc);
            this.csrc = csrc;
            return this;
        }

        /** Creates a new {@link RtpPacket}. */
        public RtpPacket build() {
            return new RtpPacket(this);
        }
    }
}
