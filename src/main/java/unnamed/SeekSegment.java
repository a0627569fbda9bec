/*
 * An immutable holder pairing a Cue with a start and an end offset. Nothing here checks how the
 * two offsets relate.
 */
package unnamed;

@Deprecated
public final class SeekSegment {

    public final Cue descriptor;
    public final long startOffset;
    public final long endOffset;

    public SeekSegment(Cue descriptor, long startOffset, long endOffset) {
        this.descriptor = descriptor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
