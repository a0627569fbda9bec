package unnamed;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A {@link StreamSource} that is able to provide a {@link ByteString} with the {@link MessageDigest} reflecting
 * all data read.
 *
 */
public final class DigestSource extends SourceWrapper {

    /**
     * Accumulates every byte read through this source until hash() is called.
     */
    public final MessageDigest digest;

    /**
     * Use one of the factory methods, such as {@link #md5(StreamSource)}
     */
    public DigestSource(StreamSource source, String digestName) {
        super(source);
        try {
            // SHA-256, MD5 and SHA-1 must exist on every Java platform. An unknown name passed
            // directly ends in AssertionError.
            this.digest = MessageDigest.getInstance(digestName);
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError();
        }
    }

    public static DigestSource sha256(StreamSource source) {
        return new DigestSource(source, "SHA-256");
    }

    public static DigestSource md5(StreamSource source) {
        return new DigestSource(source, "MD5");
    }

    public static DigestSource sha1(StreamSource source) {
        return new DigestSource(source, "SHA-1");
    }

    @Override
    public final long read(SegmentBuffer sink, long byteCount) throws IOException {
        long bytesRead = super.read(sink, byteCount);
        // -1 means the source is exhausted; nothing is digested.
        if (bytesRead != -1L) {
            long offset = sink.size;
            long start = offset - bytesRead;

            // Find the beginning of the data.
            BufferSegment segment = sink.head;
            // The new bytes are the last bytesRead bytes of sink. Walk back from the tail: size
            // 10, read 4, tail holding 4 gives offset 6 and the loop stops.
            while (offset > sink.size - bytesRead) {
                segment = segment.prev;
                offset -= (segment.limit - segment.pos);
            }

            // Write the data to the digest.
            while (offset < sink.size) {
                int pos = (int) (segment.pos + start - offset);
                digest.update(segment.data,  pos, segment.limit - pos);
                start = segment.limit - segment.pos + offset;
                offset = start;
                segment = segment.next;
            }
        }
        return bytesRead;
    }

    public final ByteString hash() {
        // MessageDigest.digest() resets the digest, so a second call covers only later reads.
        return ByteString.ofBytes(digest.digest());
    }
}
