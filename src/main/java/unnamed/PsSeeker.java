package unnamed;

import java.io.IOException;

@Deprecated
public final class PsSeeker extends InterpolatingSeeker {
    public static final int DURATION_UNIT = 1000;
    public static final int SCAN_BYTES = 20000;
    /**
     * A timestamp at most 100000 us (100 ms) below the target counts as a hit.
     */
    public static final long DIFF_THRESHOLD_US = 100000; // 100ms expressed in microseconds

    public PsSeeker(TimestampAdjuster streamContext, long firstTimestampUs, long streamLength) {
        super(
                new InterpolatingSeeker.IdentityTimeConverter(),
                new PsTimestampSearcher(streamContext),
                firstTimestampUs,
                0,
                firstTimestampUs + 1,
                0,
                streamLength,
                188,
                DURATION_UNIT);
    }

    public static final class PsTimestampSearcher implements SeekOperation {
        public final ParsableByteArray scratchBuffer;
        public final TimestampAdjuster timestampAdjuster;

        public PsTimestampSearcher(TimestampAdjuster timestampAdjuster) {
            this.timestampAdjuster = timestampAdjuster;
            scratchBuffer = new ParsableByteArray();
        }

        @Override
        public SeekResult seek(ExtractorInput input, long targetTimestamp) throws IOException {
            long inputPosition = input.getPosition();
            // Reads at most SCAN_BYTES (20000) from the current position, and fewer near the end.
            // For example, with 5000 bytes left it reads 5000.
            int bytesToSearch = (int) Math.min(SCAN_BYTES, input.getLength() - inputPosition);
            scratchBuffer.reset(bytesToSearch);
            input.readFully(scratchBuffer.getData(), 0, bytesToSearch);

            return findSeekPosition(scratchBuffer, targetTimestamp, inputPosition);
        }

        @Override
        public void release() {
            // Drops the scratch buffer's backing storage by resetting it to an empty array.
            scratchBuffer.reset(Util.EMPTY_BYTES);
        }

        /**
         * Scans the buffer for packs with readable timestamps.
         */
        public final SeekResult findSeekPosition(
                ParsableByteArray bytes, long targetTimestampUs, long bytesOffset) {
            int startOfLastPacketPosition = -1;
            int endOfLastPacketPosition = -1;
            // -9223372036854775807L marks an unset timestamp.
            long timeUsAtEndOfLastPacket = -9223372036854775807L;

            // The peek below needs four bytes, so the scan stops when fewer remain.
            while (bytes.bytesLeft() >= 4) {
                int currentHeader = peekBigEndianInt(bytes.getData(), bytes.getPosition());
                if (currentHeader != 442) {
                    // This is not the start code, so increment the bytes to look ahead.
                    bytes.skipBytes(1);
                    continue;
                }
                // Skip past the start code.
                bytes.skipBytes(4);
                long pesTime = PsTimestampReader.readTimestamp(bytes);
                if (pesTime != -9223372036854775807L) {
                    long timeUs = timestampAdjuster.adjustTimestamp(pesTime);
                    // The timestamp overshot the target. With no earlier timestamp, the caller is
                    // asked to retry. Otherwise the result is the end of the previous timed pack.
                    if (timeUs > targetTimestampUs) {
                        if (timeUsAtEndOfLastPacket == -9223372036854775807L) {
                            return SeekResult.createRetryResult(timeUs, bytesOffset);
                        }
                        return SeekResult.createFoundResult(bytesOffset + endOfLastPacketPosition);
                    } else if (timeUs + DIFF_THRESHOLD_US > targetTimestampUs) {
                        return SeekResult.createFoundResult(bytesOffset + bytes.getPosition());
                    }
                    timeUsAtEndOfLastPacket = timeUs;
                    endOfLastPacketPosition = bytes.getPosition();
                }

                // Moves past the pack header and its packets, so the next iteration starts at the
                // next pack or end code.
                skipPackHeader(bytes);
                // Holds the position after the most recent pack. The fallback result below uses
                // it.
                startOfLastPacketPosition = bytes.getPosition();
            }
            // Every timestamp found was more than 100 ms below the target. The caller gets the
            // latest one and the position after the last pack.
            if (timeUsAtEndOfLastPacket != -9223372036854775807L) {
                return SeekResult.createSeekPositionResult(
                        timeUsAtEndOfLastPacket, bytesOffset + startOfLastPacketPosition);
            }
            return SeekResult.NO_TIMESTAMP;
        }

        /**
         * On any truncated structure, this jumps to the limit so the caller's scan loop ends.
         * startPosition holds the limit, not the entry position.
         */
        public static void skipPackHeader(ParsableByteArray payload) {
            int startPosition = payload.limit();

            // First test that there are enough bytes to peek the first part of the pack header.
            if (payload.bytesLeft() < 10) {
                // Set the position to the limit (no bytes left) so the scan can continue.
                payload.setPosition(startPosition);
                return;
            }
            // Skip the fixed part of the pack header.
            payload.skipBytes(9);
            // Tells how many stuffing bytes at the end of the pack header should be skipped.
            int stuffingBytes = payload.readUnsignedByte() & 0x07;

            // Test that the remaining bytes will be available before skipping them.
            if (payload.bytesLeft() < stuffingBytes) {
                // Set the position to the limit (no bytes left) so the scan can continue.
                payload.setPosition(startPosition);
                return;
            }
            // Skip stuffing bytes.
            payload.skipBytes(stuffingBytes);

            // Test that the first 4 bytes of the next header(system header or PES header)
            // will be available before testing them.
            if (payload.bytesLeft() < 4) {
                // Set the position to the limit (no bytes left) so the scan can continue.
                payload.setPosition(startPosition);
                return;
            }
            // 443 marks a system header, followed by a two-byte length.
            if (peekBigEndianInt(payload.getData(), payload.getPosition()) == 443) {
                // Skips the system header.
                payload.skipBytes(4);
                int systemHeaderLength = payload.readUnsignedShort();
                // Test that the remaining bytes of system header will be available before skipping them.
                if (payload.bytesLeft() < systemHeaderLength) {
                    // Set the position to the limit (no bytes left) so the scan can continue.
                    payload.setPosition(startPosition);
                    return;
                }
                payload.skipBytes(systemHeaderLength);
            }
            // Skip the following packets until the next pack or end code.
            while (payload.bytesLeft() >= 4) {
                int startCode = peekBigEndianInt(payload.getData(), payload.getPosition());
                // Only 00 00 01 prefixed codes other than 442 and 441 are skipped as packets.
                // Anything else ends the loop.
                if (startCode != 442
                        && startCode != 441
                        && startCode >>> 8 == 1) {
                    payload.skipBytes(4);
                    if (payload.bytesLeft() < 2) {
                        payload.setPosition(startPosition);
                        return;
                    }
                    int packetLength = payload.readUnsignedShort();
                    // A packet length beyond the buffer is clamped to the limit, which ends the
                    // scan.
                    payload.setPosition(
                            Math.min(payload.limit(), payload.getPosition() + packetLength));
                } else {
                    break;
                }
            }
        }

    }

    /**
     * Reads four bytes big-endian without moving any position. The caller must ensure four bytes
     * exist. Example: 00 00 01 BA gives 442.
     */
    public static int peekBigEndianInt(byte[] data, int position) {
        return (data[position] & 0xff) << 24
                | (data[position + 1] & 0xff) << 16
                | (data[position + 2] & 0xff) << 8
                | (data[position + 3] & 0xff);
    }
}
