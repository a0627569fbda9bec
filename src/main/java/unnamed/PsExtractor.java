/*
 * Parses an MPEG program stream: sniff checks for a pack header, and each read call consumes one
 * pack header, system header or PES packet, or a single byte while resyncing. The first
 * private-stream-1 or audio stream and the first video stream each get a PesReader, keyed by
 * stream id in psPayloadReaders, whose elementary reader creates its tracks on the output. Track
 * discovery ends once both are found or the input passes 1 MiB. All PesReaders share one
 * TimestampAdjuster, which seek resets. Input and output are cast to DefaultExtractorInput and
 * AdResponse, so only those are accepted.
 */
package unnamed;

import android.util.SparseArray;

import java.io.EOFException;
import java.io.IOException;

public final class PsExtractor implements Extractor {

    public final TimestampAdjuster timestampAdjuster;
    public final ParsableByteArray packetBuffer;
    /**
     * PES readers keyed by stream id, the low byte of the start code; packets of streams without
     * an entry are skipped.
     */
    public final SparseArray<PesReader> psPayloadReaders;

    public ExtractorOutput output;

    /**
     * Set once track discovery has ended; after that no new readers are created and endTracks is
     * not called again.
     */
    public boolean outputSeekMap;
    /**
     * Set by the first private stream 1 or audio stream; later streams of those kinds get no
     * reader.
     */
    public boolean foundAudio;
    public boolean foundVideo;

    public PsExtractor(TimestampAdjuster timestampAdjuster) {
        this.timestampAdjuster = timestampAdjuster;
        packetBuffer = new ParsableByteArray(4096);
        psPayloadReaders = new SparseArray<>();
    }

    @Override
    public boolean sniff(ExtractorInput input) throws EOFException, InterruptedException, CacheStore.CacheException,
            ParserException, ExtractorException, UnsupportedException, IOException {
        // A pack header is 14 bytes before its stuffing: a 4-byte start code, timing and rate
        // fields with marker bits, and a stuffing length in the low 3 bits of byte 13.
        byte[] scratch = new byte[14];
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) input;
        defaultExtractorInput.peekFully(scratch, 0, scratch.length, false);
        if (0x000001BA != ((scratch[0] & 0xFF) << 24 | (scratch[1] & 0xFF) << 16
                | (scratch[2] & 0xFF) << 8 | (scratch[3] & 0xFF))) {
            return false;
        }
        if ((scratch[4] & 0xC4) != 0x44) { // marker bits: '01xx x1xx'
            return false;
        }
        if ((scratch[6] & 0x04) != 0x04) { // marker bit: 'xxxx x1xx'
            return false;
        }
        if ((scratch[8] & 0x04) != 0x04) { // marker bit: 'xxxx x1xx'
            return false;
        }
        if ((scratch[9] & 0x01) != 0x01) { // marker bit: 'xxxx xxx1'
            return false;
        }
        if ((scratch[12] & 0x03) != 0x03) { // marker bits: 'xxxx xx11'
            return false;
        }
        // Skips the stuffing and checks that the next 3 bytes are the 00 00 01 start code prefix;
        // with a stuffing length of 2 the prefix is peeked at bytes 16 to 18.
        defaultExtractorInput.advancePeekPosition(scratch[13] & 0x07, false);
        defaultExtractorInput.peekFully(scratch, 0, 3, false);
        return 0x01 == ((scratch[0] & 0xFF) << 16 | (scratch[1] & 0xFF) << 8 | (scratch[2] & 0xFF));
    }

    @Override
    public void init(ExtractorOutput extractorOutput) {
        output = extractorOutput;
        // A ConstantSeekMap built with Long.MIN_VALUE + 1 is assigned directly on the AdResponse,
        // and its endTracksTask is posted to its handler, so init needs an AdResponse output.
        SeekMap.ConstantSeekMap unseekable = new SeekMap.ConstantSeekMap(-9223372036854775807L);

        AdResponse qqAdResponse = (AdResponse) extractorOutput;

        qqAdResponse.seekMap = unseekable;
        qqAdResponse.handler.post(qqAdResponse.endTracksTask);
    }

    @Override
    public void seek(long position, long timeUs) {
        // Only timestamp state is reset: the readers and outputSeekMap stay, so the track set is
        // kept across seeks, and clearing seenDts makes the next DTS prime the shared adjuster
        // again.
        timestampAdjuster.reset();
        for (int i = 0; i < psPayloadReaders.size(); i++) {
            PesReader reader = psPayloadReaders.valueAt(i);
            reader.seenDts = false;
            reader.elementaryReader.reset();
        }
    }

    @Override
    public void release() {}

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws EOFException, InterruptedException, CacheStore.CacheException, ParserException, ExtractorException, UnsupportedException, IOException {
        byte[] internalBuffer = packetBuffer.data;
        DefaultExtractorInput defaultExtractorInput = (DefaultExtractorInput) input;
        // Returns -1 when peekFully reports that the next 4 bytes cannot be peeked.
        if (!defaultExtractorInput.peekFully(internalBuffer, 0, 4, true)) {
            return -1;
        }
        packetBuffer.setPosition(0);
        int nextStartCode = packetBuffer.readInt();
        // 0x000001B9 is the program end code, which ends the stream.
        if (nextStartCode == 0x000001B9) {
            return -1;
        } else if (nextStartCode == 0x000001BA) {
            // These 10 bytes follow the 4 already peeked, so index 9 is byte 13 of the pack
            // header; skipping stuffing plus 14 drops the whole header, e.g. a stuffing of 3 skips
            // 17 bytes.
            defaultExtractorInput.peekFully(packetBuffer.data, 0, 10, false);
            packetBuffer.setPosition(9);
            int packStuffingLength = packetBuffer.readUnsignedByte() & 0x07;
            defaultExtractorInput.skipFully(packStuffingLength + 14);
            return 0;
        } else if (nextStartCode == 0x000001BB) {
            defaultExtractorInput.peekFully(packetBuffer.data, 0, 2, false);
            packetBuffer.setPosition(0);
            // The system header length counts the bytes after its 2-byte field, so 6 is added for
            // the start code and the field: a length of 12 skips 18 bytes.
            int systemHeaderLength = packetBuffer.readUnsignedShort();
            defaultExtractorInput.skipFully(systemHeaderLength + 6);
            return 0;
        } else if ((nextStartCode & 0xFFFFFF00) >> 8 != 1) {
            defaultExtractorInput.skipFully(1);
            return 0;
        }
        int streamId = nextStartCode & 0xFF;
        PesReader payloadReader = psPayloadReaders.get(streamId);
        if (!outputSeekMap) {
            if (payloadReader == null) {
                SubtitleSink elementaryReader = null;

                // Private stream 1 (0xBD) and audio ids 0xC0 to 0xDF share the single audio slot;
                // video ids are 0xE0 to 0xEF.
                if (!foundAudio && streamId == PRIVATE_STREAM_1) {
                    elementaryReader = new PrivateStreamReader(null);
                    foundAudio = true;
                } else if (!foundAudio && (streamId & 0xE0) == AUDIO_STREAM) {
                    elementaryReader = new AudioStreamReader(null);
                    foundAudio = true;
                } else if (!foundVideo && (streamId & 0xF0) == VIDEO_STREAM) {
                    elementaryReader = new VideoStreamReader();
                    foundVideo = true;
                }

                if (elementaryReader != null) {
                    ResultSink.IdGenerator trackIdGenerator = new ResultSink.IdGenerator(Integer.MIN_VALUE, streamId, 0x100);
                    elementaryReader.createTracks(output, trackIdGenerator);
                    payloadReader = new PesReader(elementaryReader, timestampAdjuster);
                    psPayloadReaders.put(streamId, payloadReader);
                }
            }
            // Discovery also ends once the read position passes MAX_SNIFF_BYTES, so a stream with
            // only audio or only video still gets its tracks ended.
            if ((foundAudio && foundVideo) || defaultExtractorInput.getPosition() > MAX_SNIFF_BYTES) {
                outputSeekMap = true;

                AdResponse qqAdResponse = (AdResponse) output;

                qqAdResponse.endTracks();
            }
        }
        defaultExtractorInput.peekFully(packetBuffer.data, 0, 2, false);
        packetBuffer.setPosition(0);
        // The 2-byte PES length excludes the 4-byte start code and the length field itself, hence
        // the +6: 0x07EC (2028) gives 2034.
        int pesPacketLength = packetBuffer.readUnsignedShort() + 6;

        if (payloadReader == null) {
            defaultExtractorInput.skipFully(pesPacketLength);
        } else {
            // reset limits the buffer to this packet; the limit is set back to capacity once the
            // packet is handled or dropped.
            packetBuffer.reset(pesPacketLength);
            defaultExtractorInput.readFully(packetBuffer.data, 0, pesPacketLength, false);
            packetBuffer.setPosition(6);

            // PES header: flags, then header data holding the optional PTS/DTS
            packetBuffer.readBytes(payloadReader.pesBuffer.data, 0, 3);
            // The 3 bytes after position 6 are two flag bytes and the header data length; the top
            // two bits of the second flag byte give hasPts and hasDts.
            payloadReader.pesBuffer.setPosition(0);
            payloadReader.pesBuffer.skipBits(8);
            payloadReader.hasPts = payloadReader.pesBuffer.readBit();
            payloadReader.hasDts = payloadReader.pesBuffer.readBit();
            payloadReader.pesBuffer.skipBits(6);

            payloadReader.headerLength = payloadReader.pesBuffer.readBits(8);
            // Header data that would overflow the 64-byte pesBuffer drops the packet; it has
            // already been read in full, so returning 0 moves on to the next one.
            if (payloadReader.headerLength > payloadReader.pesBuffer.data.length) {
                packetBuffer.setLimit(packetBuffer.capacity());
                return 0;
            }
            // After this read packetBuffer sits at the payload start, 9 + headerLength bytes into
            // the packet.
            packetBuffer.readBytes(payloadReader.pesBuffer.data, 0, payloadReader.headerLength);
            payloadReader.pesBuffer.setPosition(0);
            payloadReader.pts = 0L;
            if (payloadReader.hasPts) {
                payloadReader.pesBuffer.skipBits(4);
                // The 33-bit timestamp comes after a 4-bit prefix in parts of 3, 15 and 15 bits,
                // each followed by a marker bit; the 3-bit part is shifted as a long so bits 30 to
                // 32 are kept.
                long pts = (long) payloadReader.pesBuffer.readBits(3) << 30;
                payloadReader.pesBuffer.skipBits(1);
                pts |= payloadReader.pesBuffer.readBits(15) << 15;
                payloadReader.pesBuffer.skipBits(1);
                pts |= payloadReader.pesBuffer.readBits(15);
                payloadReader.pesBuffer.skipBits(1);
                // The DTS is read only for the first packet after creation or a seek, and only to
                // prime the shared adjuster; its adjusted value is dropped.
                if (!payloadReader.seenDts && payloadReader.hasDts) {
                    payloadReader.pesBuffer.skipBits(4);
                    long dts = (long) payloadReader.pesBuffer.readBits(3) << 30;
                    payloadReader.pesBuffer.skipBits(1);
                    dts |= payloadReader.pesBuffer.readBits(15) << 15;
                    payloadReader.pesBuffer.skipBits(1);
                    dts |= payloadReader.pesBuffer.readBits(15);
                    payloadReader.pesBuffer.skipBits(1);
                    payloadReader.pesTimestampAdjuster.adjustTimestamp(dts);
                    payloadReader.seenDts = true;
                }
                // Packets without a PTS start the elementary reader at 0.
                payloadReader.pts = payloadReader.pesTimestampAdjuster.adjustTimestamp(pts);
            }
            // Each PES packet is handed to the elementary reader whole: started with its time, fed
            // the payload from the current position, then flushed.
            payloadReader.elementaryReader.start(payloadReader.pts, true);
            payloadReader.elementaryReader.consume(packetBuffer);
            payloadReader.elementaryReader.flush();
            packetBuffer.setLimit(packetBuffer.capacity());
        }
        return 0;
    }

    /**
     * Read position in bytes (1 MiB) after which track discovery stops even if audio or video was
     * not found.
     */
    private static final int MAX_SNIFF_BYTES = 1024 * 1024;

    private static final int PRIVATE_STREAM_1 = 0xbd;
    private static final int AUDIO_STREAM = 0xc0;
    private static final int VIDEO_STREAM = 0xe0;

    /**
     * Per-stream state: the elementary reader fed with payloads, plus header fields parsed from
     * the current packet.
     */
    public static final class PesReader {

        public final SubtitleSink elementaryReader;
        public final TimestampAdjuster pesTimestampAdjuster;
        /**
         * 64-byte scratch for the flag bytes and then the header data; a headerLength above 64
         * drops the packet.
         */
        public final BitReader pesBuffer;

        public boolean seenDts;
        public boolean hasPts;
        public boolean hasDts;
        /**
         * Adjusted presentation time of the current packet, 0 when it has none.
         */
        public long pts;
        public int headerLength;

        public PesReader(SubtitleSink elementaryReader, TimestampAdjuster timestampAdjuster) {
            this.elementaryReader = elementaryReader;
            this.pesTimestampAdjuster = timestampAdjuster;
            this.pesBuffer = new BitReader(new byte[64]);
        }

    }

}
