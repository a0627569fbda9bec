package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.drm.DrmInitData;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.ByteBuffer;

/**
 * Utility methods for AC-3.
 */
@Deprecated
public final class Ac3Util {
    /**
     * Holds sample format information as presented by a syncframe header.
     */
    public final static class FrameInfo {
        public final int channelCount;
        public final int sampleRate;
        /**
         * In bytes. It is -1 when lookupFrameSize rejects the AC-3 size codes.
         */
        public final int frameSize;
        public final int sampleCount;
        public final int bitrate;
        public static final int NO_VALUE = -1;
        public static final int ZERO = 0;
        public static final int FLAG_ONE = 1;
        public static final int FLAG_TWO = 2;
        @Nullable
        public final String mimeType;
        /**
         * Holds the E-AC-3 strmtyp value (0 to 2). It is NO_VALUE for AC-3 frames and for strmtyp
         * 3.
         */
        @ModeType
        public final int mode;

        @Documented
        @Retention(RetentionPolicy.SOURCE)
        @Target(ElementType.TYPE_USE)
        public @interface ModeType {
        }

        public FrameInfo(
                @Nullable String mimeType,
                @ModeType int mode,
                int channelCount,
                int sampleRate,
                int frameSize,
                int sampleCount,
                int bitrate) {
            this.mimeType = mimeType;
            this.mode = mode;
            this.channelCount = channelCount;
            this.sampleRate = sampleRate;
            this.bitrate = bitrate;
            this.sampleCount = sampleCount;
            this.frameSize = frameSize;
        }

    }

    public static final int MAX_BITRATE = 80000;

    public static final int E_AC3_MAX_RATE = 768000;

    public static final int E_AC3_BITRATE_LIMIT = 3062500;

    public final static int[] BLOCKS_PER_FRAME = new int[]{1, 2, 3, 6};
    public final static int SAMPLES_PER_BLOCK = 256;
    public final static int AC3_SAMPLES_PER_FRAME = 1536;
    public final static int WORD_BITS = 16;
    public final static int HEADER_SIZE = 10;

    public final static int[] SAMPLE_RATES = new int[]{48000, 44100, 32000};
    public final static int[] HALF_SAMPLE_RATES = new int[]{24000, 22050, 16000};
    public final static int[] CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};
    public final static int[] BITRATES = new int[]{32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192,
            224, 256, 320, 384, 448, 512, 576, 640};
    public final static int[] FRAME_SIZE_TABLE = new int[]{69, 87, 104, 121, 139, 174, 208, 243, 278,
            348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393};

    /**
     * Returns the AC-3 format parsed from {@code data}.
     *
     * @param data      The data to parse; its position is moved past the parsed bytes.
     * @param trackId   The track identifier to set on the format.
     * @param language  The language to set on the format.
     * @param drmInitData {@link DrmInitData} to be included in the format, or null.
     * @return The AC-3 format parsed from data in the header.
     */
    public static Format3 createAc3Format(
            ParsableByteArray data,
            String trackId,
            String language,
            @Nullable DrmInitData drmInitData) {
        BitReader bits = new BitReader();
        bits.reset(data);

        // The reads assume data starts at the fscod field. fscod 3 has no table entry and yields
        // NO_VALUE.
        int fscod = bits.readBits(2);
        int sampleRate = fscod < SAMPLE_RATES.length ? SAMPLE_RATES[fscod] : FrameInfo.NO_VALUE;
        bits.skipBits(8); // bsid, bsmod
        // A 3-bit index is always 0 to 7, so it is always within CHANNEL_COUNTS.
        int channelCount = CHANNEL_COUNTS[bits.readBits(3)];
        if (bits.readBits(1) != 0) { // lfeon
            channelCount++;
        }
        // Codes 19 to 31 fall past BITRATES and give NO_VALUE; code 8 gives 64 * 1000 = 64000 b/s.
        int bitRateCode = bits.readBits(5);
        int bitRate = bitRateCode < BITRATES.length
                ? BITRATES[bitRateCode] * 1000 : FrameInfo.NO_VALUE;
        bits.byteAlign();

        // Moves data past only the whole bytes consumed, after byte alignment.
        data.setPosition(bits.getBytePosition());

        return new Format3.Builder()
                .setId(trackId)
                .setSampleMimeType("audio/ac3")
                .setChannelCount(channelCount)
                .setSampleRate(sampleRate)
                .setDrmInitData(drmInitData)
                .setLanguage(language)
                .setAverageBitrate(bitRate)
                .setPeakBitrate(bitRate)
                .build();
    }

    /**
     * Returns the E-AC-3 format parsed from {@code data}.
     *
     * @param data      The data to parse; its position is moved past the parsed bytes.
     * @param trackId   The track identifier to set on the format.
     * @param language  The language to set on the format.
     * @param drmInitData {@link DrmInitData} to be included in the format, or null.
     * @return The E-AC-3 format parsed from data in the header.
     */
    public static Format3 createEac3Format(
            ParsableByteArray data,
            String trackId,
            String language,
            @Nullable DrmInitData drmInitData) {
        BitReader bits = new BitReader();
        bits.reset(data);

        // Example: a 13-bit value of 640 gives 640000 b/s.
        int bitRate = bits.readBits(13) * 1000; // kb/s to b/s

        bits.skipBits(3);

        int fscod = bits.readBits(2);
        int sampleRate = fscod < SAMPLE_RATES.length ? SAMPLE_RATES[fscod] : FrameInfo.NO_VALUE;
        // Only the first substream entry is read; any later entries stay unread past the new
        // position.
        bits.skipBits(10);

        int channelCount = CHANNEL_COUNTS[bits.readBits(3)];
        if (bits.readBits(1) != 0) { // lfeon
            channelCount++;
        }

        bits.skipBits(3);

        int numDependentSubstreams = bits.readBits(4);

        bits.skipBits(1);

        // The chan_loc bits are read only when dependent substreams exist. If the following bit is
        // set, two more channels are counted.
        if (numDependentSubstreams > 0) {
            bits.skipBits(6); // chan_loc (6)
            if (bits.readBits(1) != 0) {
                channelCount += 2;
            }
            bits.skipBits(1); // reserved
        }

        String mimeType = "audio/eac3";
        // The check keeps the skip and the flag read within the remaining bits. With 7 or fewer
        // bits left, the type stays audio/eac3.
        if (bits.bitsLeft() > 7) {
            bits.skipBits(7);
            if (bits.readBits(1) != 0) {
                mimeType = "audio/eac3-joc";
            }
        }

        bits.byteAlign();

        data.setPosition(bits.getBytePosition());

        return new Format3.Builder()
                .setId(trackId)
                .setSampleMimeType(mimeType)
                .setChannelCount(channelCount)
                .setSampleRate(sampleRate)
                .setDrmInitData(drmInitData)
                .setLanguage(language)
                .setPeakBitrate(bitRate)
                .build();
    }

    /**
     * Returns the AC-3 frame size in bytes.
     */
    public static int getAc3FrameSize(byte[] frameBytes) {
        // Bytes 0 to 5 are read, so shorter input returns -1 before any indexing.
        if (frameBytes.length < 6) {
            return -1;
        }
        boolean isEac3 =
                ((frameBytes[5] & 0xF8) >> 3) > 10; // Check for EAC3
        int frameSize;
        if (isEac3) {
            // The 11-bit frmsiz counts 16-bit words minus one. Example: low bits 0x02 and 0xFF
            // give 0x2FF = 767, so (767 + 1) * 2 = 1536 bytes.
            frameSize = 2 * (((frameBytes[2] & 0x07) << 8) + (frameBytes[3] & 0xFF) + 1);
        } else {
            int fscod = (frameBytes[4] & 0xC0) >> 6;
            int frmsizecod = frameBytes[4] & 0x3F;
            // May return -1 for fscod 3 or frmsizecod 38 and above.
            frameSize = lookupFrameSize(fscod, frmsizecod);
        }

        return frameSize;
    }

    public static int lookupFrameSize(int fscod, int frmsizecod) {
        // Each bitrate has two frmsizecod entries, so halving gives the row. Valid codes are 0 to
        // 37.
        int halfFrmsizecod = frmsizecod / 2;
        if (fscod < 0 || fscod >= SAMPLE_RATES.length
                || frmsizecod < 0 || halfFrmsizecod >= FRAME_SIZE_TABLE.length) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES[fscod];
        if (sampleRate == 44100) {
            // At 44.1 kHz the table holds 16-bit word counts; an odd code adds one word. Example:
            // code 9 gives 2 * (139 + 1) = 280 bytes.
            return 2 * (FRAME_SIZE_TABLE[halfFrmsizecod] + (frmsizecod % 2));
        }
        int bitrate = BITRATES[halfFrmsizecod];
        if (sampleRate == 32000) {
            // Example: code 8 at 32 kHz gives 6 * 64 = 384 bytes.
            return 6 * bitrate;
        } else /* sampleRate == 48000 */ {
            // Example: code 8 at 48 kHz gives 4 * 64 = 256 bytes.
            return 4 * bitrate;
        }
    }

    /**
     * Finds the first syncword in {@code buffer}.
     *
     * @param buffer The {@link ByteBuffer} to search in.
     * @return The offset of the first syncword from {@link ByteBuffer#position()}, or -1 if no
     * syncword was found.
     */
    public static int findSyncWordOffset(ByteBuffer buffer) {
        int startPosition = buffer.position();
        // The loop stops HEADER_SIZE bytes before the limit, so a buffer with fewer than 10 bytes
        // remaining returns -1.
        for (int i = startPosition, limit = buffer.limit() - HEADER_SIZE; i <= limit; i++) {
            // The sync word 0xF8726FBA or 0xF8726FBB starts 4 bytes into the frame.
            if ((Util.getIntAt(buffer, i + 4) & 0xfffffffe) == 0xf8726fba) {
                // The offset is relative to the starting position, not absolute.
                return i - startPosition;
            }
        }
        return -1;
    }

    /**
     * Returns the number of audio samples represented by the AC-3 or E-AC-3 sync frame at the
     * buffer's position.
     *
     * @param buffer The ByteBuffer containing the sync frame.
     */
    public static int getEac3SampleCount(ByteBuffer buffer) {
        int sampleCount;
        int position = buffer.position();
        // Only absolute get(int) reads are used, so the buffer position is left unchanged.
        boolean isEac3 = (buffer.get(position + 5) & 0xF8) >> 3 > 10;
        if (isEac3) {
            // The number of blocks is used to calculate the number of audio samples represented by the sync frame.
            int blocks;
            // fscod 3 always means 6 blocks; otherwise numblkscod picks 1, 2, 3 or 6.
            if (((buffer.get(position + 4) & 0xC0) >> 6) == 0x03) {
                blocks = 6;
            } else {
                blocks = BLOCKS_PER_FRAME[(buffer.get(position + 4) & 0x30) >> 4];
            }
            // Example: numblkscod 1 gives 2 * 256 = 512 samples.
            sampleCount = blocks * SAMPLES_PER_BLOCK;
        } else {
            sampleCount = AC3_SAMPLES_PER_FRAME;
        }

        return sampleCount;
    }

    /**
     * Returns 40 shifted left by the 3-bit field read from the frame at {@code offset}.
     *
     * @param buffer The ByteBuffer containing the frame.
     * @param offset The offset of the frame from the buffer's position.
     */
    public static int getFrameSizeAt(ByteBuffer buffer, int offset) {
        int position = buffer.position();
        // Unlike parseFrameSize, this reads without checking the sync word.
        boolean isEac3 = buffer.get(position + offset + 7) == (byte) 0xBB;
        // The >> on a signed byte sign-extends, but & 0x07 keeps only bits 4 to 6. Shifts of 0 to
        // 7 give 40 to 5120; a field of 2 gives 160.
        return 40 << ((buffer.get(position + offset + (isEac3 ? 9 : 8)) >> 4) & 0x07);
    }

    /**
     * Returns 40 shifted left by the 3-bit field read from {@code syncframe}, or 0 if it does not
     * carry the sync word 0xF8726FBA or 0xF8726FBB at offset 4.
     */
    public static int parseFrameSize(byte[] syncframe) {
        // Expects at least 10 bytes when the sync word matches, because index 8 or 9 is then read.
        if (syncframe[4] == (byte) 0xF8 && syncframe[5] == (byte) 0x72 && syncframe[6] == (byte) 0x6F
                && (syncframe[7] & 0xFE) == 0xBA) {
            boolean isSyncWordBb = (syncframe[7] & 0xFF) == 0xBB;
            return 40 << ((syncframe[isSyncWordBb ? 9 : 8] >> 4) & 0x07);
        }
        return 0;
    }

    /**
     * Returns the total bitrate in bits per second, given the frame size and sample rate of the
     * frame.
     *
     * @param frameSize The size of the frame in bytes.
     * @param sampleRate The sample rate of the frame in Hz.
     * @param blockCount The number of audio blocks in the frame.
     * @return The total bitrate in bits per second.
     */
    public static int getBitrate(int frameSize, int sampleRate, int blockCount) {
        // Bytes * 8 * rate / (blocks * 256 samples) reduces to this. Example: 1792 * 48000 / (6 *
        // 32) = 448000 b/s. A blockCount of 0 throws ArithmeticException.
        return frameSize * sampleRate / (blockCount * 32);
    }

    /**
     * Parses metadata from the given AC-3 or E-AC-3 syncframe.
     *
     * @param frameSize The bits of the syncframe, positioned at its start.
     * @return The {@link FrameInfo} corresponding to the frame.
     */
    public static FrameInfo parseSyncFrame(BitReader frameSize) {
        int fscodIndex;
        int rangeIndex;
        int sampleCount = AC3_SAMPLES_PER_FRAME;

        // The position is saved so the header can be read from the start after peeking at bsid.
        int syncStart = frameSize.getPosition();
        frameSize.skipBits(40);
        // The first 40 bits are skipped so these 5 bits are bsid; values above 10 mark E-AC-3.
        boolean isEac3 = frameSize.readBits(5) > 10; // Check for EAC3
        // Rewinding is required; every later read assumes the frame start.
        frameSize.setPosition(syncStart);

        String mimeType;
        int streamType = -1;
        int header;
        int sampleRate;
        int nauxbits;
        int lfeon;
        int acmod;
        if (isEac3) { // EAC3
            frameSize.skipBits(16);
            // strmtyp 3 has no case, so streamType stays -1 and is passed on as the mode.
            switch (frameSize.readBits(2)) {
                case 0:
                    streamType = 0;
                    break;
                case 1:
                    streamType = 1;
                    break;
                case 2:
                    streamType = 2;
                    break;
                default:
                    break;
            }
            // These 3 bits are substreamid.
            frameSize.skipBits(3);
            // Map the 11-bit frmsiz to bytes. This uses the fact that a frame is a multiple of 16-bit
            // to multiply by 2 and get the framesize in byte.
            header = (frameSize.readBits(11) + 1) * 2;
            fscodIndex = frameSize.readBits(2);
            int numblkscodIndex;
            int blocksPerSyncframe;
            // fscod 3 selects half rates through fscod2, and numblkscod is treated as 3 (6
            // blocks). The later convsync and blkid checks rely on that value.
            if (fscodIndex == 3) {
                numblkscodIndex = 3;
                int halfFscod = frameSize.readBits(2);
                sampleRate = halfFscod < HALF_SAMPLE_RATES.length
                        ? HALF_SAMPLE_RATES[halfFscod] : FrameInfo.NO_VALUE;
                blocksPerSyncframe = 6;
            } else {
                numblkscodIndex = frameSize.readBits(2);
                // The 2-bit index is always 0 to 3, which fits BLOCKS_PER_FRAME.
                blocksPerSyncframe = BLOCKS_PER_FRAME[numblkscodIndex];

                // The sampleRate from the frame header
                sampleRate = SAMPLE_RATES[fscodIndex];
            }

            // Number of audio samples carried by the syncframe
            sampleCount = blocksPerSyncframe * SAMPLES_PER_BLOCK;

            // header is the frame size in bytes here. A halfFscod of 3 leaves sampleRate at
            // NO_VALUE before this call.
            int bitrate = getBitrate(header, sampleRate, blocksPerSyncframe);
            acmod = frameSize.readBits(3);
            lfeon = frameSize.readBit() ? 1 : 0;
            // nauxbits is the channel count passed to FrameInfo, including the LFE channel.
            nauxbits = CHANNEL_COUNTS[acmod] + lfeon;
            // Every later read follows the bitstream order exactly. Skipping or adding a single
            // bit misplaces every field after it, including the addbsi check that sets the mime
            // type.
            frameSize.skipBits(5 + 5); // bsid, dialnorm
            if (frameSize.readBit()) { // compre
                frameSize.skipBits(8); // compr
            }
            if (acmod == 0) { // If stereo
                frameSize.skipBits(5); // dialnorm2
                if (frameSize.readBit()) { // compr2e
                    frameSize.skipBits(8); // compr2
                }
            }
            if (streamType == 1 && frameSize.readBit()) { // chanmape
                frameSize.skipBits(16); // chanmap
            }
            if (frameSize.readBit()) { // mixmdate
                if (acmod > 2) {
                    frameSize.skipBits(2); // dmixmod
                }
                if ((acmod & 0x01) != 0 && acmod > 2) {
                    frameSize.skipBits(3 + 3); // ltrtcmixlev, lorocmixlev
                }
                if ((acmod & 0x04) != 0) {
                    frameSize.skipBits(3 + 3); // ltrsurmixlev, lorosurmixlev
                }
                if (lfeon != 0 && frameSize.readBit()) { // lfemixlevcode
                    frameSize.skipBits(5); // lfemixlevcod
                }
                if (streamType == 0) {
                    if (frameSize.readBit()) { // pgmscle
                        frameSize.skipBits(6); // pgmscl
                    }
                    if (acmod == 0 && frameSize.readBit()) { // pgmscl2e
                        frameSize.skipBits(6); // pgmscl2
                    }
                    if (frameSize.readBit()) { // extpgmscle
                        frameSize.skipBits(6); // extpgmscl
                    }
                    int mixdef = frameSize.readBits(2);
                    if (mixdef == 1) {
                        frameSize.skipBits(5); // premixcmpsel, drcsrc, premixcmpscl
                    } else if (mixdef == 2) {
                        frameSize.skipBits(12); // mixdata
                    } else if (mixdef == 3) {
                        int mixdeflen = frameSize.readBits(5);
                        if (frameSize.readBit()) { // mixdata2e
                            frameSize.skipBits(5); // premixcmpsel, drcsrc, premixcmpscl
                            if (frameSize.readBit()) { // extpgmlscle
                                frameSize.skipBits(4); // extpgmlscl
                            }
                            if (frameSize.readBit()) { // extpgmcscle
                                frameSize.skipBits(4); // extpgmcscl
                            }
                            if (frameSize.readBit()) { // extpgmrscle
                                frameSize.skipBits(4); // extpgmrscl
                            }
                            if (frameSize.readBit()) { // extpgmlsscle
                                frameSize.skipBits(4); // extpgmlsscl
                            }
                            if (frameSize.readBit()) { // extpgmrsscle
                                frameSize.skipBits(4); // extpgmrsscl
                            }
                            if (frameSize.readBit()) { // extpgmlfescle
                                frameSize.skipBits(4); // extpgmlfescl
                            }
                            if (frameSize.readBit()) { // dmixscle
                                frameSize.skipBits(4); // dmixscl
                            }
                            if (frameSize.readBit()) { // addche
                                if (frameSize.readBit()) { // extpgmaux1scle
                                    frameSize.skipBits(4); // extpgmaux1scl
                                }
                                if (frameSize.readBit()) { // extpgmaux2scle
                                    frameSize.skipBits(4); // extpgmaux2scl
                                }
                            }
                        }
                        if (frameSize.readBit()) { // mixdata3e
                            frameSize.skipBits(5); // spchdat
                            if (frameSize.readBit()) { // addspchdate
                                frameSize.skipBits(7); // spchdat1, spchan1att
                                if (frameSize.readBit()) { // addspdat1e
                                    frameSize.skipBits(8); // spchdat2, spchan2attat
                                }
                            }
                        }
                        // mixdeflen counts payload bytes minus two. Example: 3 skips (3 + 2) * 8 =
                        // 40 bits.
                        frameSize.skipBits((mixdeflen + 2) * 8); // mixdata
                        frameSize.byteAlign(); // mixdatafill
                    }
                    if (acmod < 2) {
                        if (frameSize.readBit()) { // paninfoe
                            frameSize.skipBits(14); // panmean, paninfo
                        }
                        if (acmod == 0 && frameSize.readBit()) { // pan2e
                            frameSize.skipBits(14); // panmean2, paninfo2
                        }
                    }
                    if (frameSize.readBit()) { // frmmixcfginfoe
                        if (numblkscodIndex == 0) { // blkmixcfginfoe
                            frameSize.skipBits(5); // blkmixcfginfo[0]
                        } else {
                            int blkmixcfginfoe;
                            // One optional 5-bit field is read per block, so the loop count must
                            // match blocksPerSyncframe.
                            for (int blk = 0; blk < blocksPerSyncframe; blk++) {
                                blkmixcfginfoe = frameSize.readBit() ? 1 : 0; // blkmixcfginfoe
                                if (blkmixcfginfoe != 0) { // blkmixcfginfoe
                                    frameSize.skipBits(5); // blkmixcfginfo[blk]
                                }
                            }
                        }
                    }
                }
            }
            if (frameSize.readBit()) { // infomdate
                frameSize.skipBits(5);
                if (acmod == 2) // two channel mode
                {
                    frameSize.skipBits(2 + 2); // dsurmod, dheadphonmod
                }
                if (acmod >= 6) // if in 3/2 mode
                {
                    frameSize.skipBits(2); // dsurexmod
                }
                if (frameSize.readBit()) { // audprodie
                    frameSize.skipBits(5 + 2 + 1); // mixlevel, roomtyp, adconvtyp
                }
                if (acmod == 0) { // If stereo
                    if (frameSize.readBit()) { // audprodi2e
                        frameSize.skipBits(5 + 2 + 1); // mixlevel2, roomtyp2, adconvtyp2
                    }
                }
                if (fscodIndex < 3) {
                    frameSize.skipBit(); // sourcefscod
                }
            }
            if (streamType == 0 && numblkscodIndex != 3) {
                frameSize.skipBit(); // convsync
            }
            if (streamType == 2
                    && (numblkscodIndex == 3 || frameSize.readBit())) { // blkid/convsync
                frameSize.skipBits(6); // frmsizecod
            }
            // Short-circuiting stops reading at the first failed test, so later addbsi bits stay
            // unread.
            if (frameSize.readBit() // addbsie
                    && frameSize.readBits(6) == 1 // addbsil
                    && frameSize.readBits(8) == 1) { // addbsi
                mimeType = "audio/eac3-joc";
            } else {
                mimeType = "audio/eac3";
            }

            return new FrameInfo(
                    mimeType, streamType, nauxbits, sampleRate, header, sampleCount, bitrate);
        } else { // AC3
            mimeType = "audio/ac3";
            // These 32 bits are the 16-bit syncword and the 16-bit crc1.
            frameSize.skipBits(32);
            fscodIndex = frameSize.readBits(2);
            rangeIndex = frameSize.readBits(6);

            // fscod 3 gives a null mime type, sampleRate -1 and a frame size of -1 from
            // lookupFrameSize.
            if (fscodIndex == 3)
                mimeType = null;

            int halfRangeIndex = rangeIndex / 2;
            // Codes 38 to 63 halve to 19 or more and give NO_VALUE.
            int bitrate = halfRangeIndex < BITRATES.length
                    ? BITRATES[halfRangeIndex] * 1000 : FrameInfo.NO_VALUE;
            header = lookupFrameSize(fscodIndex, rangeIndex);
            frameSize.skipBits(8); // bsid
            acmod = frameSize.readBits(3);
            // The mix-level fields exist only for some acmod values, so these conditions must
            // match the bitstream layout.
            if ((acmod & 0x01) != 0 && acmod != 1) // If more than one channel && !mono
            {
                frameSize.skipBits(2); // cmixlev
            }
            if ((acmod & 0x04) != 0) {
                frameSize.skipBits(2); // surmixlev
            }
            if (acmod == 2) {
                frameSize.skipBits(2); // dsurmod
            }
            sampleRate = fscodIndex < SAMPLE_RATES.length ? SAMPLE_RATES[fscodIndex] : -1;
            // The final bit read here is lfeon, which adds one channel; sampleCount stays at 1536
            // for AC-3.
            nauxbits = CHANNEL_COUNTS[acmod]
                    + ((frameSize.readBit()) ? 1 : 0); // And the LFE is lfeon

            return new FrameInfo(
                    mimeType,
                    FrameInfo.NO_VALUE, // The streamtype field is EAC3 only
                    nauxbits,
                    sampleRate,
                    header,
                    sampleCount,
                    bitrate);
        }
    }
}
