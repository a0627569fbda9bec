/*
 * Wraps a SampleExtractor so that the samples of each track it finds go to the outputs of the
 * chunk currently being loaded. createExtractor picks a Matroska or fragmented MP4 extractor by
 * container MIME type (none for text) and wraps it. init must run before read: the first call
 * registers this wrapper as the extractor's listener, and later calls seek and point every
 * existing track proxy at the new sink. Through the listener callbacks, openSession creates one
 * proxy per track id, onEvent stores the seek map and onFinish fixes the track formats. Each proxy
 * forwards data to its current output and switches to a discarding output once samples reach the
 * chunk end time.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

@Deprecated
public final class ExtractorWrapper implements Listener, ChunkSource {
    
    /**
     * Parses the container; read, seek and release are all delegated to it.
     */
    public final SampleExtractor extractor;
    public final int primaryTrackType;
    public final Format3 primaryFormat;
    
    /**
     * Proxies are created lazily by openSession and kept across init calls, so later chunks reuse
     * them with a new sink.
     */
    public final SparseArray<TrackOutputProxy> trackOutputs;
    /**
     * Stays null until onFinish; after that, openSession accepts no new track ids.
     */
    public Format3[] trackFormats;
    public SeekMap seekMap;
    public boolean initialized;

    @Nullable
    public ChunkSource.ChunkSink trackOutputProvider;
    public long chunkEndTimeUs;
    
    /**
     * Shared by every instance; read rejects seek requests, so any position written here is never
     * used.
     */
    public static final PositionHolder positionHolder = new PositionHolder();

    public static final ChunkSource.ExtractorFactory FACTORY = (primaryTrackType, format, multipleCodecs, initializationData, trackOutput, allocator) -> 
            createExtractor(primaryTrackType, format, multipleCodecs, initializationData, trackOutput, allocator);

    /**
     * Text container types yield null, Matroska types a Matroska extractor, and every other type a
     * fragmented MP4 extractor whose flags depend on multipleCodecs.
     */
    public static ChunkSource createExtractor(int primaryTrackType, Format3 format, boolean multipleCodecs, List<Format3> initializationData, TrackOutput trackOutput, Allocator allocator) {
        String mimeType = format.containerMimeType;
        SampleExtractor extractor;
        if (MimeTypes.isText(mimeType)) {
            return null;
        } else if (MimeTypes.isMatroska(mimeType)) {
            extractor = new MatroskaExtractor(1);
        } else {
            int flags = multipleCodecs ? 4 : 0;
            extractor = new FragmentedMp4Extractor(flags, null, null, initializationData, trackOutput);
        }
        return new ExtractorWrapper(extractor, primaryTrackType, format);
    }
    
    public ExtractorWrapper(SampleExtractor extractor, int primaryTrackType, Format3 format) {
        this.extractor = extractor;
        this.primaryTrackType = primaryTrackType;
        this.primaryFormat = format;
        trackOutputs = new SparseArray<>();
    }

    @Override
    public boolean read(ExtractorInput input) throws IOException {
        int result = extractor.read(input, positionHolder);
        // A seek request (1) is not supported here; 0 means reading may continue.
        Assertions.checkState(result != 1);
        // Returns false for any result other than 0 or 1.
        return result == 0;
    }

    @Override
    public void onEvent(SeekMap seekMap) {
        this.seekMap = seekMap;
    }

    @Override
    public void onFinish() {
        // SparseArray keeps keys sorted, so index i holds the track with the i-th smallest id.
        Format3[] trackFormats = new Format3[trackOutputs.size()];
        for (int i = 0; i < trackOutputs.size(); i++) {
            // Fails if a track was opened but never given a format.
            trackFormats[i] = Assertions.checkNotNull(trackOutputs.valueAt(i).format);
        }
        this.trackFormats = trackFormats;
    }

    @Override
    public void release() {
        extractor.release();
    }

    @Override
    public void init(@Nullable ChunkSource.ChunkSink chunkSink, long seekPositionUs, long chunkEndTimeUs) {
        // Stored first so that proxies opened later by openSession bind to this sink and end time.
        this.trackOutputProvider = chunkSink;
        this.chunkEndTimeUs = chunkEndTimeUs;
        // -9223372036854775807L marks an unset time
        if (!initialized) {
            // Done once only; on this first call a seek happens only when a start time is given.
            extractor.init(this);
            if (seekPositionUs != -9223372036854775807L) {
                extractor.seek(0, seekPositionUs);
            }
            initialized = true;
        } else {
            // Later calls always seek, to 0 when the time is unset, then rebind every proxy; a
            // null sink sends them to their discard buffers.
            extractor.seek(0, seekPositionUs == -9223372036854775807L ? 0 : seekPositionUs);
            for (int i = 0; i < trackOutputs.size(); i++) {
                trackOutputs.valueAt(i).setOutput(chunkSink, chunkEndTimeUs);
            }
        }
    }

    @Override
    public TrackOutput openSession(int id, int type) {
        TrackOutputProxy trackOutput = trackOutputs.get(id);
        if (trackOutput == null) {
            Assertions.checkState(trackFormats == null);
            trackOutput = new TrackOutputProxy(id, type,
                    type == primaryTrackType ? primaryFormat : null);
            trackOutput.setOutput(trackOutputProvider, chunkEndTimeUs);
            trackOutputs.put(id, trackOutput);
        }
        return trackOutput;
    }

    @Nullable
    @Override
    public ChunkIndex getSeekMap() {
        // Only a ChunkIndex is exposed; any other kind of seek map gives null.
        return seekMap instanceof ChunkIndex
                ? (ChunkIndex) seekMap
                : null;
    }

    @Nullable
    @Override
    public Format3[] getTrackFormats() {
        return trackFormats;
    }

    public static final class TrackOutputProxy implements TrackOutput {
        public final int trackId;
        public final int trackType;
        @Nullable public final Format3 outputFormat;
        /**
         * Receives data while there is no sink, or after a sample reaches the chunk end time.
         */
        public final DiscardingTrackOutput pendingSamples;

        public TrackOutput output;
        public long endTimeUs;

        public Format3 format;

        public TrackOutputProxy(int trackId, int trackType, @Nullable Format3 outputFormat) {
            this.trackId = trackId;
            this.trackType = trackType;
            this.outputFormat = outputFormat;
            pendingSamples = new DiscardingTrackOutput();
        }

        @Override
        public void setFormat(Format3 format) {
            // The result is kept so that setOutput can replay it to the output of a later sink.
            this.format = outputFormat != null ? format.withManifestFormatInfo(outputFormat) : format;
            // output must already have been set through setOutput.
            Util.castNonNull(output).setFormat(this.format);
        }

        public void setOutput(@Nullable ChunkSource.ChunkSink chunkSink, long endTimeUs) {
            // A null sink sends data to pendingSamples and keeps the old endTimeUs.
            if (chunkSink == null) {
                output = pendingSamples;
                return;
            }
            this.endTimeUs = endTimeUs;
            // The sink supplies a fresh output for this id and type, which has not yet seen the
            // format, so a known format is passed on.
            output = chunkSink.track(trackId, trackType);
            if (format != null) {
                output.setFormat(format);
            }
        }

        @Override
        public void appendDataWithOffset(ParsableByteArray data, int length, int offset) {
            Util.castNonNull(output).appendData(data, length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, @Nullable TrackOutput.CryptoInfo cryptoData) {
            // Once a sample reaches a set endTimeUs (the chunk's end), it and all later samples go
            // to pendingSamples until setOutput runs again.
            if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
                output = pendingSamples;
            }
            Util.castNonNull(output).sampleMetadata(timeUs, flags, size, offset, cryptoData);
        }

        @Override
        public int read(DataReader input, int length, boolean isScratchSpace, int offset) throws IOException {
            return Util.castNonNull(output).read(input, length, isScratchSpace);
        }
    }
}
