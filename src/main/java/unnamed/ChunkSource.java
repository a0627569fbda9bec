package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;

/** Extracts the samples of one chunk's container into the track outputs of a {@link ChunkSink}. */
public interface ChunkSource {

  /** Gives the track output for each track id and type the extractor finds. */
  interface ChunkSink {
    TrackOutput track(int id, int type);
  }

  /** Makes a chunk source for a track, or null if the format needs none. */
  interface ExtractorFactory {
    @Nullable
    ChunkSource create(int primaryTrackType, Format3 format, boolean multipleCodecs,
        List<Format3> initializationData, TrackOutput trackOutput, Allocator allocator);
  }

  /**
   * Starts (or restarts) extraction into {@code chunkSink}; {@code seekPositionUs} is
   * -9223372036854775807 for none. Samples at or after {@code chunkEndTimeUs} are dropped, unless
   * it is -9223372036854775807.
   */
  void init(@Nullable ChunkSink chunkSink, long seekPositionUs, long chunkEndTimeUs);

  /** Reads from {@code input}; false once the input is at its end. */
  boolean read(ExtractorInput input) throws IOException;

  void release();

  /** The chunk index the container gave, or null. */
  @Nullable
  ChunkIndex getSeekMap();

  /** The formats of the tracks once all are known, else null. */
  @Nullable
  Format3[] getTrackFormats();
}
