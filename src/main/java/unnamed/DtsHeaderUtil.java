/*
 * Reads header fields from a DTS frame in one of four layouts, chosen by its first byte (0x7F,
 * 0xFE, 0xFF or 0x1F). parseFrameSize, parsePcmSampleCount and parseBufferSampleCount pull bit
 * fields from fixed byte offsets per layout. buildFormat instead goes through createBitReader,
 * which copies, byte-swaps and repacks the frame into one bit order and then reads the header
 * fields in sequence into a Format3. Every method indexes header bytes directly, so the input must
 * hold at least the first ten bytes.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.nio.ByteBuffer;
import java.util.Arrays;

@Deprecated
public final class DtsHeaderUtil {

    public static final int DEFAULT_BITRATE = 2_250_000;
    public static final int MAX_BITRATE = 192_000;
    /**
     * Channel counts indexed by the channel arrangement read from the header.
     */
    public static final int[] CHANNEL_COUNTS = {
            1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8
    };
    /**
     * Sample rates in Hertz indexed by the four-bit sample rate field; -1 marks unused entries.
     */
    public static final int[] SAMPLE_RATES = {
            -1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1
    };

    /**
     * Bitrates in kilobits per second indexed by the five-bit rate field.
     */
    public static final int[] BITRATES = {
            64, 112, 128, 192, 224, 256, 384, 448, 512, 640, 768, 896, 1024, 1152,
            1280, 1536, 1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944, 3072, 3840, 4096, 6144, 7680
    };

    public static final int SYNC_CORE = 0x7FFE_8001;
    public static final int SYNC_CORE_LE = 0xFE7F_0180;
    public static final int SYNC_SUBSTREAM = 0x2520_5864;
    public static final int SYNC_LOSSLESS = 0xF21B_4140;
    public static final int SYNC_14_BIT_BE = 0x1FFF_E800;
    public static final int SYNC_14_BIT_LE = 0xFF1F_00E8;
    public static final int SYNC_HD_SUBSTREAM = 0xE842_C471;
    /**
     * First byte of a frame that is not byte-swapped.
     */
    public static final byte SYNC_BYTE_CORE = 0x7F;
    /**
     * First byte of a frame stored in byte-swapped 16-bit words.
     */
    public static final byte SYNC_BYTE_BE = (byte) 0xFE;
    /**
     * First byte of a frame stored in byte-swapped 16-bit words.
     */
    public static final byte SYNC_BYTE_LE = (byte) 0xFF;
    /**
     * First byte of a frame packed in 14-bit words.
     */
    public static final byte SYNC_BYTE_14_BIT_BE = 0x1F;

    /**
     * Builds a 14-bit value from three bytes at layout-specific offsets and adds one. For example,
     * a 0x7F frame with data[5]&0x03 = 1, data[6] = 0x00 and data[7] = 0x30 gives (4096|3)+1 =
     * 4100. As a 14-bit frame this would become 4100*16/14 = 4685 after integer division.
     */
    public static int parseFrameSize(byte[] data) {
        boolean is14Bit;
        int frameSize;
        switch (data[0]) {
            case SYNC_BYTE_BE:
                is14Bit = false;
                frameSize = ((data[4] & 0x03) << 12) | ((data[7] & 0xFF) << 4);
                frameSize = (((data[6] & 0xF0) >> 4) | frameSize) + 1;
                break;
            case SYNC_BYTE_LE:
                is14Bit = true;
                frameSize = ((data[7] & 0x03) << 12) | ((data[6] & 0xFF) << 4);
                frameSize = (((data[9] & 0x3C) >> 2) | frameSize) + 1;
                break;
            case SYNC_BYTE_14_BIT_BE:
                is14Bit = true;
                frameSize = ((data[6] & 0x03) << 12) | ((data[7] & 0xFF) << 4);
                frameSize = (((data[8] & 0x3C) >> 2) | frameSize) + 1;
                break;
            // Frames starting with SYNC_BYTE_CORE, and any unrecognized first byte, use these
            // offsets.
            default:
                is14Bit = false;
                frameSize = ((data[5] & 0x03) << 12) | ((data[6] & 0xFF) << 4);
                frameSize = (((data[7] & 0xF0) >> 4) | frameSize) + 1;
                break;
        }
        if (is14Bit) {
            // 14-bit streams carry 14 payload bits in each 16-bit word
            frameSize = frameSize * 16 / 14;
        }
        return frameSize;
    }

    /**
     * Returns the number of audio samples in a given DTS audio frame.
     *
     * @param data The frame to be parsed.
     * @return The number of audio samples in the frame.
     */
    public static int parsePcmSampleCount(byte[] data) {
        int highBits;
        int lowBits;
        switch (data[0]) {
            case SYNC_BYTE_BE:
                highBits = (data[5] & 0x01) << 6;
                lowBits = data[4] & 0xFC;
                break;
            case SYNC_BYTE_LE:
                highBits = (data[4] & 0x07) << 4;
                lowBits = data[7] & 0x3C;
                break;
            case SYNC_BYTE_14_BIT_BE:
                highBits = (data[5] & 0x07) << 4;
                lowBits = data[6] & 0x3C;
                break;
            default:
                highBits = (data[4] & 0x01) << 6;
                lowBits = data[5] & 0xFC;
                break;
        }
        // highBits supplies the top bit(s) above the bits of lowBits>>2, giving a seven-bit value
        // in every layout, so the result ranges from 32 to 4096; e.g. data[4]&1 = 1 and data[5] =
        // 0xFC give ((63|64)+1)*32 = 4096.
        return (((lowBits >> 2) | highBits) + 1) * 32;
    }

    /**
     * Creates a {@link Format3} for a given DTS frame.
     *
     * @param frame The data to parse
     * @param trackId The track identifier to set on the format, or null.
     * @param language The language to set on the format, or null.
     * @param drmInitData {@link DrmInitData} to be included in the format.
     */
    public static Format3 buildFormat(
            byte[] frame,
            @Nullable String trackId,
            @Nullable String language,
            @Nullable DrmInitData drmInitData) {
        // Reading from the normalized reader lets the bit offsets below be the same for every
        // layout; the first 60 bits are passed over unread.
        BitReader headerBits = createBitReader(frame);
        headerBits.skipBits(60);
        int amode = headerBits.readBits(6);
        // amode has six bits but CHANNEL_COUNTS has 16 entries, so a value above 15 makes this
        // lookup throw ArrayIndexOutOfBoundsException; an unused sfreq entry yields a sampleRate
        // of -1.
        int channelCount = CHANNEL_COUNTS[amode];
        int sfreq = headerBits.readBits(4);
        int sampleRate = SAMPLE_RATES[sfreq];
        int rate = headerBits.readBits(5);
        // Rate values 29 to 31 fall past the 29-entry table and give -1; otherwise kilobits are
        // scaled to bits and halved, e.g. rate 8 gives 512*1000/2 = 256000.
        int bitrate = rate >= BITRATES.length ? -1 : (BITRATES[rate] * 1000) / 2;
        headerBits.skipBits(10);
        // After ten more bits are skipped, any nonzero two-bit value adds one channel, e.g. amode
        // 9 (five channels) becomes six.
        channelCount += headerBits.readBits(2) > 0 ? 1 : 0;

        return new Format3.Builder()
                .setId(trackId)
                .setSampleMimeType("audio/vnd.dts")
                .setAverageBitrate(bitrate)
                .setChannelCount(channelCount)
                .setSampleRate(sampleRate)
                .setDrmInitData(drmInitData)
                .setLanguage(language)
                .build();
    }

    /** Returns whether the first byte of the input indicates byte-swapped 16-bit words. */
    public static boolean isSixteenBit(byte[] data) {
        return data[0] == SYNC_BYTE_BE || data[0] == SYNC_BYTE_LE;
    }

    /**
     * Frames starting with SYNC_BYTE_CORE are read in place from the caller's array; every other
     * layout is copied first, so the swapping and repacking below never alter the caller's data.
     */
    public static BitReader createBitReader(byte[] data) {
        if (data[0] == SYNC_BYTE_CORE) {
            return new BitReader(data);
        }
        data = Arrays.copyOf(data, data.length);
        if (isSixteenBit(data)) {
            // Swaps each pair of bytes; with an odd length the last byte stays put.
            for (int i = 0; i < data.length - 1; i += 2) {
                byte temp = data[i];
                data[i] = data[i + 1];
                data[i + 1] = temp;
            }
        }
        BitReader bitReader = new BitReader(data);
        // Tested after swapping, so a frame starting 0xFF whose second byte is 0x1F also reaches
        // this repacking branch.
        if (data[0] == SYNC_BYTE_14_BIT_BE) {
            // Drop the two padding bits of every 16-bit word so the 14-bit payloads become contiguous
            BitReader sourceReader = new BitReader(data);
            while (sourceReader.bitsLeft() >= 16) {
                sourceReader.skipBits(2);
                bitReader.putInt(sourceReader.readBits(14), 14);
            }
        }
        bitReader.reset(data);
        return bitReader;
    }

    /** Returns whether the supplied sync word matches one of the DTS sync words. */
    public static boolean isSyncWord(int word) {
        // Accepts only the core and 14-bit sync words in both byte orders; the substream, lossless
        // and HD words are checked only in parseBufferSampleCount.
        return word == SYNC_CORE
                || word == SYNC_CORE_LE
                || word == SYNC_14_BIT_BE
                || word == SYNC_14_BIT_LE;
    }

    /**
     * Returns the number of audio samples in a given DTS frame.
     *
     * @param buffer The frame to be parsed
     */
    public static int parseBufferSampleCount(ByteBuffer buffer) {
        // Sync words are compared against an int read at absolute index 0 in the buffer's byte
        // order, and these frames return fixed counts without reading further fields.
        if (buffer.getInt(0) == SYNC_LOSSLESS || buffer.getInt(0) == SYNC_HD_SUBSTREAM) {
            return 1024;
        }
        if (buffer.getInt(0) == SYNC_SUBSTREAM) {
            return 4096;
        }
        // The layout switch reads relative to the current position, using the same offsets and
        // formula as parsePcmSampleCount; absolute gets leave the position unchanged.
        int position = buffer.position();
        int highBits;
        int lowBits;
        switch (buffer.get(position)) {
            case SYNC_BYTE_BE:
                highBits = (buffer.get(position + 5) & 0x01) << 6;
                lowBits = buffer.get(position + 4) & 0xFC;
                break;
            case SYNC_BYTE_LE:
                highBits = (buffer.get(position + 4) & 0x07) << 4;
                lowBits = buffer.get(position + 7) & 0x3C;
                break;
            case SYNC_BYTE_14_BIT_BE:
                highBits = (buffer.get(position + 5) & 0x07) << 4;
                lowBits = buffer.get(position + 6) & 0x3C;
                break;
            default:
                highBits = (buffer.get(position + 4) & 0x01) << 6;
                lowBits = buffer.get(position + 5) & 0xFC;
                break;
        }
        return (((lowBits >> 2) | highBits) + 1) * 32;
    }
}
