/*
 * Wraps a byte payload together with its codec, chunk list, MIME type, optional dimensions and
 * flags. The three shorter constructors delegate to the seven-argument one, which fills every
 * final field and derives the bit length. The array and list are kept as passed, not copied. Tag,
 * duration and sequence start null and can be set later.
 */
package unnamed;

import java.util.List;

public final class ByteFrame {
    public final byte[] payload;
    /**
     * This field is not final. It starts at eight times the payload length, but setBitLength can
     * replace it with any value without checking it against the payload.
     */
    public int bitLength;
    public final String codec;
    public final List<byte[]> chunks;
    public final String mimeType;
    public final int width;
    public final int height;
    public final int flags;
    public Object tag;
    public Integer duration;
    public Integer sequence;
    public ByteFrame(byte[] bytes, String codec, List<byte[]> chunks, String mimeType) {
        // Width and height of -1 mark missing dimensions, so hasDimensions returns false for
        // frames built this way. Flags default to 0.
        this(bytes, codec, chunks, mimeType, -1, -1, 0);
    }
    public byte[] getPayload() {
        return payload;
    }
    public String getCodec() {
        return codec;
    }
    public int getBitLength() {
        return bitLength;
    }
    public void setBitLength(int bits) {
        bitLength = bits;
    }
    public List<byte[]> getChunks() {
        return chunks;
    }
    public String getMimeType() {
        return mimeType;
    }
    public int getWidth() {
        return width;
    }
    public int getHeight() {
        return height;
    }
    /**
     * Both values must be non-negative. For example, width 640 with height -1 reports no
     * dimensions.
     */
    public boolean hasDimensions() {
        return width >= 0 && height >= 0;
    }
    public int getFlags() {
        return flags;
    }
    public Object getTag() {
        return tag;
    }
    public void setTag(Object tag) {
        this.tag = tag;
    }
    public Integer getDuration() {
        return duration;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    public Integer getSequence() {
        return sequence;
    }
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public ByteFrame(byte[] bytes, String codec, List<byte[]> chunks, String mimeType, int flags) {
        this(bytes, codec, chunks, mimeType, -1, -1, flags);
    }
    /**
     * Takes height before width, so new ByteFrame(b, c, l, m, 480, 640) yields height 480 and
     * width 640.
     */
    public ByteFrame(byte[] bytes, String codec, List<byte[]> chunks, String mimeType, int height, int width) {
        this(bytes, codec, chunks, mimeType, height, width, 0);
    }
    public ByteFrame(byte[] bytes, String codec, List<byte[]> chunks, String mimeType, int height, int width, int flags) {
        this.payload = bytes;
        // A 3-byte payload gives 24 and a null payload gives 0. The int product wraps negative for
        // payloads of 2^28 bytes or more.
        this.bitLength = bytes == null ? 0 : bytes.length * 8;
        this.codec = codec;
        this.chunks = chunks;
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }
    
}
