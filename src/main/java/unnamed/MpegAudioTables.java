/*
 * Static tables of sample rates, bitrates and small factors, plus getFrameSize, which picks a
 * formula by the sample rate at one index and scales a bitrate looked up by the other. It returns
 * -1 when either index is out of range.
 */
package unnamed;

public final class MpegAudioTables {
    public static final int[] VERSION_FACTORS = new int[]{1, 2, 3, 6};
    public static final int[] SAMPLE_RATES = new int[]{48000, 44100, 32000};
    public static final int[] LOW_SAMPLE_RATES = new int[]{24000, 22050, 16000};
    public static final int[] CHANNEL_COUNTS = new int[]{2, 1, 2, 3, 3, 4, 4, 5};

    public static final int[] BITRATES = new int[]{
            32, 40, 48, 56, 64, 80, 96, 112,
            128, 160, 192, 224, 256, 320, 384, 448,
            512, 576, 640
    };

    public static final int[] LOW_BITRATES = new int[]{
            69, 87, 104, 121, 139, 174, 208, 243,
            278, 348, 417, 487, 557, 696, 835, 975,
            1114, 1253, 1393
    };

    public static int getFrameSize(int sampleRateIndex, int bitrateIndex) {
        // Two consecutive bitrate indices share one table entry; for 44100 the odd index adds one
        // before doubling.
        int doubleBitrateIndex = bitrateIndex / 2;
        // Both bitrate tables have 19 entries, so this one bound covers both lookups and valid
        // bitrate indices run 0 to 37.
        if (sampleRateIndex < 0 || sampleRateIndex >= SAMPLE_RATES.length || bitrateIndex < 0 || doubleBitrateIndex >= LOW_BITRATES.length) {
            return -1;
        }
        int sampleRate = SAMPLE_RATES[sampleRateIndex];
        // Example: sample index 1 (44100) with bitrate index 5 gives (104 + 1) * 2 = 210; sample
        // index 0 (48000) with bitrate index 4 gives 48 * 4 = 192.
        return sampleRate == 44100 ? (LOW_BITRATES[doubleBitrateIndex] + (bitrateIndex % 2)) * 2 : BITRATES[doubleBitrateIndex] * (sampleRate == 32000 ? 6 : 4);
    }
}
