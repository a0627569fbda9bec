package unnamed;

@Deprecated
public final class SeekSegment {

    public final Cue2 descriptor;
    public final long startOffset;
    public final long endOffset;

    public SeekSegment(Cue2 descriptor, long startOffset, long endOffset) {
        this.descriptor = descriptor;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }
}
