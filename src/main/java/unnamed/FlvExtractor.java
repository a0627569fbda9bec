/*
 * Parses FLV streams with a state machine that read drives: a 9-byte file header, then repeated
 * previous-tag-size fields, 11-byte tag headers and tag payloads. Audio and video payloads go to
 * the readers created from the header flags. Script payloads go to scriptReader, which can supply
 * a duration and keyframe lists for a seek map. parserState, pendingSkipBytes and the tag fields
 * carry progress from one read call to the next, so init must run before read, and seek resets the
 * state so parsing resumes at a header.
 */
package unnamed;

import java.io.IOException;

import org.checkerframework.checker.nullness.qual.RequiresNonNull;

@Deprecated
public final class FlvExtractor implements SampleExtractor {

    /**
     * Each call returns a new one-element array holding a new extractor.
     */
    public final static DrmCallback EXTRACTOR_FACTORY =
            () -> new SampleExtractor[] {new FlvExtractor()};

    /** Parser states. */
    public static final int STATE_READING_FILE_HEADER = 1;
    public static final int STATE_SKIPPING_PREVIOUS_TAG_SIZE = 2;
    public static final int STATE_READING_TAG_HEADER = 3;
    public static final int STATE_READING_TAG_DATA = 4;

    /**
     * Compared in sniff against the first three input bytes read as one 24-bit value.
     */
    public static final int FLV_SIGNATURE = ('F' << 16) | ('L' << 8) | 'V';

    public static final int TAG_TYPE_AUDIO = 8;
    public static final int TAG_TYPE_VIDEO = 9;
    public static final int TAG_TYPE_SCRIPT = 18;

    /** The size of the FLV file header. */
    public static final int FILE_HEADER_SIZE = 9;

    /** The size of a FLV tag header. */
    public static final int TAG_HEADER_SIZE = 11;

    /**
     * Four bytes cover the widest peek in sniff, which is a 4-byte int.
     */
    public final ParsableByteArray headerScratch;
    public final ParsableByteArray fileHeaderScratch;
    public final ParsableByteArray tagHeaderScratch;
    public final ParsableByteArray tagDataBuffer;
    public final ScriptTagReader scriptReader;

    public Listener extractorOutput;

    /**
     * Selects which of the four STATE_ constants read handles next; a new extractor starts at the
     * file header.
     */
    public int parserState;
    /**
     * Bytes that skipFully drops in the skipping state: the rest of the file header plus the first
     * previous tag size, or 4 after each tag.
     */
    public int pendingSkipBytes;

    // Tag data.
    public int tagType;
    public int tagDataSize;
    /**
     * Tag time in microseconds, built from the 32-bit millisecond timestamp in the current tag
     * header.
     */
    public long timestampBaseUs;
    /**
     * Cleared by a seek to position 0, so the offset is chosen again from the next tag that
     * outputs a sample.
     */
    public boolean timestampOffsetSet;
    /**
     * Fixed by the first tag that reports sample output, then added to every later tag time in
     * getCurrentTimestampUs.
     */
    public long timestampOffsetUs;

    // Set when the audio/video tracks are known to be enabled.
    public AudioTagReader audioReader;
    public VideoTagReader videoReader;

    // True if a SeekMap has been sent to the extractor output.
    public boolean seekMapEmitted;

    /** Creates a new FLV extractor. */
    public FlvExtractor() {
        headerScratch = new ParsableByteArray(4);
        fileHeaderScratch = new ParsableByteArray(9);
        tagHeaderScratch = new ParsableByteArray(11);
        tagDataBuffer = new ParsableByteArray();
        scriptReader = new ScriptTagReader();
        parserState = STATE_READING_FILE_HEADER;
    }

    @Override
    public boolean sniff(ExtractorInput input)
            throws IOException {
        // Check if there is a match from a quick peek of the first three bytes sequence.
        input.peekFully(headerScratch.getData(), 0, 3);
        headerScratch.setPosition(0);
        if (headerScratch.readUnsignedInt24() != FLV_SIGNATURE) {
            return false;
        }
        // Check the reserved flag bits.
        input.peekFully(headerScratch.getData(), 0, 2);
        headerScratch.setPosition(0);
        // Masks the flags byte, which is the low byte after the version; any set bit other than
        // audio (0x04) or video (0x01) rejects the input.
        if ((headerScratch.readUnsignedShort() & 0xFA) != 0) {
            return false;
        }
        // Skip the rest of the header, up to the first previous tag size.
        input.peekFully(headerScratch.getData(), 0, 4);
        headerScratch.setPosition(0);
        int dataOffset = headerScratch.readInt();
        // Peeks advance cumulatively, so the reset makes the advance land dataOffset bytes from
        // the start, at the first previous tag size.
        input.resetPeekPosition();
        input.advancePeekPosition(dataOffset);
        // Check the first previous tag size which should always be 0.
        input.peekFully(headerScratch.getData(), 0, 4);
        headerScratch.setPosition(0);
        return 0 == headerScratch.readInt();
    }

    @Override
    public void init(Listener output) {
        this.extractorOutput = output;
    }

    @Override
    public void seek(long position, long timeUs) {
        // Position 0 means the file header is parsed again and the timestamp offset is chosen
        // again; any other position is taken to start at a tag header.
        if (position == 0) {
            parserState = STATE_READING_FILE_HEADER;
            timestampOffsetSet = false;
        } else {
            parserState = STATE_READING_TAG_HEADER;
        }
        // A skip left over from before the seek would otherwise drop bytes at the new position.
        pendingSkipBytes = 0;
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException {
        Assertions.checkNotNull(extractorOutput);
        // Loops through the states until a reader takes a tag (returns 0) or input ends (returns
        // -1); skipped tags just continue the loop.
        while (true) {
            switch (parserState) {
                case STATE_READING_FILE_HEADER:
                    if (!readFileHeader(input)) {
                        // End of input.
                        return -1;
                    }
                    break;
                case STATE_SKIPPING_PREVIOUS_TAG_SIZE:
                    skipPreviousTagSize(input);
                    break;
                case STATE_READING_TAG_HEADER:
                    if (!readTagHeader(input)) {
                        // End of input.
                        return -1;
                    }
                    break;
                case STATE_READING_TAG_DATA:
                    if (processTag(input)) {
                        return 0;
                    }
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void release() {
        // Do nothing.
    }

    // Internal methods.

    @RequiresNonNull("extractorOutput")
    public final boolean readFileHeader(ExtractorInput input) throws IOException {
        boolean hasAudio = false;
        boolean hasVideo = false;
        if (!input.readFully(fileHeaderScratch.getData(), 0, FILE_HEADER_SIZE, true)) {
            // Not enough data to read the header.
            return false;
        }

        fileHeaderScratch.setPosition(0);
        fileHeaderScratch.skipBytes(4); // Skip signature (3), version (1)
        int flags = fileHeaderScratch.readUnsignedByte();
        hasAudio = (flags & 0x04) != 0;
        hasVideo = (flags & 0x01) != 0;

        if (hasAudio && audioReader == null) {
            audioReader = new AudioTagReader(
                    extractorOutput.openSession(TAG_TYPE_AUDIO, 1));
        }
        if (hasVideo && videoReader == null) {
            videoReader = new VideoTagReader(extractorOutput.track(TAG_TYPE_VIDEO, 2));
        }
        // Tells the output that track creation is done; each reader is made at most once, so a
        // header read again after seek(0) opens no new tracks.
        extractorOutput.onFinish();

        // Skip to the end of the header, then the 4-byte previous tag size field.
        pendingSkipBytes = fileHeaderScratch.readInt() - FILE_HEADER_SIZE + 4;
        parserState = STATE_SKIPPING_PREVIOUS_TAG_SIZE;
        return true;
    }

    public final void skipPreviousTagSize(ExtractorInput input) throws IOException {
        input.skipFully(pendingSkipBytes);
        pendingSkipBytes = 0;
        parserState = STATE_READING_TAG_HEADER;
    }

    public final boolean readTagHeader(ExtractorInput input) throws IOException {
        if (!input.readFully(tagHeaderScratch.getData(), 0, TAG_HEADER_SIZE, true)) {
            // There are no more tags in the stream.
            return false;
        }

        tagHeaderScratch.setPosition(0);
        tagType = tagHeaderScratch.readUnsignedByte();
        tagDataSize = tagHeaderScratch.readUnsignedInt24();
        timestampBaseUs = tagHeaderScratch.readUnsignedInt24();
        // The extended byte supplies bits 24 to 31 of the millisecond timestamp; for example, low
        // bits 16 with extended byte 0 give 16,000 µs.
        timestampBaseUs =
                ((tagHeaderScratch.readUnsignedByte() << 24) | timestampBaseUs) * 1000L;
        tagHeaderScratch.skipBytes(3); // stream id
        parserState = STATE_READING_TAG_DATA;
        return true;
    }

    @RequiresNonNull("extractorOutput")
    public final boolean processTag(ExtractorInput input) throws IOException {
        // Set to false only when the payload is skipped, which makes read keep looping instead of
        // returning.
        boolean wasConsumed = true;
        boolean wasSampleOutput = true;

        long timestampUs = getCurrentTimestampUs();
        if (tagType == TAG_TYPE_AUDIO && audioReader != null) {
            emitSeekMapIfNeeded();
            wasSampleOutput = audioReader.consume(readTagPayload(input), timestampUs);
        } else if (tagType == TAG_TYPE_VIDEO && videoReader != null) {
            emitSeekMapIfNeeded();
            wasSampleOutput = videoReader.consume(readTagPayload(input), timestampUs);
        } else if (tagType == TAG_TYPE_SCRIPT && !seekMapEmitted) {
            wasSampleOutput = scriptReader.consume(readTagPayload(input), timestampUs);
            long durationUs = scriptReader.getDurationUs();
            // A duration from the metadata enables a seek map built from its keyframe positions
            // and times.
            if (durationUs != -9223372036854775807L) {
                extractorOutput.onEvent(
                        new ChunkIndex2(
                                scriptReader.getKeyframePositions(), scriptReader.getKeyframeTimesUs(),
                                durationUs));
                seekMapEmitted = true;
            }
        } else {
                input.skipFully(tagDataSize);
                wasSampleOutput = wasConsumed = false;
        }

        // For example, with no metadata duration, a first audio tag at 5,000,000 µs is output at 0
        // and the offset becomes -5,000,000, so a later tag at 5,040,000 gets 40,000.
        if (!timestampOffsetSet && wasSampleOutput) {
            timestampOffsetSet = true;
            timestampOffsetUs =
                    (scriptReader.getDurationUs() != -9223372036854775807L)
                            // Metadata contains duration, keep the stream's own timestamps.
                            ? 0
                            // Otherwise shift so that the first sample starts at zero.
                            : -timestampBaseUs;
        }

        // Each tag is followed by its 4-byte previous tag size, which is skipped before the next
        // header.
        pendingSkipBytes = 4;
        parserState = STATE_SKIPPING_PREVIOUS_TAG_SIZE;
        return wasConsumed;
    }

    public final long getCurrentTimestampUs() {
        // Before the offset is fixed, this returns 0 when no duration is known, matching the
        // -timestampBaseUs shift that follows, and otherwise the raw tag time.
        return timestampOffsetSet
                ? (timestampOffsetUs + timestampBaseUs)
                : (scriptReader.getDurationUs() == -9223372036854775807L ? 0 : timestampBaseUs);
    }

    @RequiresNonNull("extractorOutput")
    public final void emitSeekMapIfNeeded() {
        // A seek map must reach the output before the first audio or video sample; without
        // metadata, a ConstantSeekMap with unset duration is sent.
        if (!seekMapEmitted) {
            extractorOutput.onEvent(
                    new SeekMap.ConstantSeekMap(-9223372036854775807L));
            seekMapEmitted = true;
        }
    }

    public final ParsableByteArray readTagPayload(ExtractorInput input) throws IOException {
        // Grows to at least double the capacity to limit reallocations; for example, capacity 300
        // and a 400-byte tag give 600, and reset replaces the array and the position.
        if (tagDataSize > tagDataBuffer.capacity()) {
            tagDataBuffer.reset(new byte[Math.max(tagDataBuffer.capacity() * 2, tagDataSize)], 0);
        } else {
            tagDataBuffer.setPosition(0);
        }
        // The limit keeps readers to this tag's bytes even when the buffer is larger.
        tagDataBuffer.setLimit(tagDataSize);
        input.readFully(tagDataBuffer.getData(), 0, tagDataSize);
        return tagDataBuffer;
    }
}
