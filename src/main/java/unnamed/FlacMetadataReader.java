package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Reads FLAC metadata from an ExtractorInput. STREAMINFO must be read first, because the other
 * block types are stored as copies of it.
 */
@Deprecated
public final class FlacMetadataReader {

  /** Flac metadata reader holder containing {@link FlacStreamMetadata}. */
  public static final class MetadataHolder {
    @Nullable public FlacStreamMetadata metadata;

    public MetadataHolder(@Nullable FlacStreamMetadata metadata) {
      this.metadata = metadata;
    }
  }

  /**
   * Compared with the first four bytes read as one big-endian unsigned int.
   */
  public static final int STREAM_MARKER = 0x664C6143;
  /**
   * Each seek point takes 8 bytes of sample number, 8 bytes of offset and 2 bytes of sample count.
   */
  public static final int SEEK_POINT_SIZE = 18;
  /**
   * A 14-bit value. It is compared with the 16 peeked bits shifted right by 2.
   */
  public static final int FRAME_SYNC_CODE = 0x3FFE;

  /** Returns whether the next four bytes are the FLAC stream marker. */
  public static boolean hasStreamMarker(ExtractorInput input) throws IOException {
    // Only peeks, so the read position is unchanged. The peek starts wherever the peek position
    // already is.
    ParsableByteArray scratch = new ParsableByteArray(4);
    input.peekFully(scratch.getData(), 0, 4);
    return scratch.readUnsignedInt() == STREAM_MARKER;
  }

  /**
   * Reads a {@link FlacStreamMetadata.SeekIndex} from the FLAC file including the SEEKTABLE
   * metadata block header.
   *
   * @param input The {@link ExtractorInput} to read data from.
   * @param length The length in bytes of the SEEKTABLE metadata block, as read by {@link
   *     #readMetadataBlock}.
   * @return The parsed SEEKTABLE.
   */
  public static FlacStreamMetadata.SeekIndex readSeekTable(ExtractorInput input, int length)
      throws IOException {
    ParsableByteArray scratch = new ParsableByteArray(length);
    input.readFully(scratch.getData(), /* offset= */ 0, length);
    return parseSeekTable(scratch);
  }

  /**
   * Reads the comments from the FLAC file including the VORBIS_COMMENT metadata block header.
   *
   * @param input The {@link ExtractorInput} to read data from.
   * @param length The length in bytes of the VORBIS_COMMENT metadata block, as read by {@link
   *     #readMetadataBlock}.
   * @return The parsed comments.
   */
  public static List<String> readVorbisComments(ExtractorInput input, int length)
      throws IOException {
    ParsableByteArray scratch = new ParsableByteArray(length);
    input.readFully(scratch.getData(), /* offset= */ 0, length);
    scratch.skipBytes(4); // Skip the metadata block header.
    return Arrays.asList(VorbisCommentParser.parse(scratch, false, false).comments);
  }

  /**
   * Expects data positioned at the 4-byte block header. For example, a 24-bit length of 40 gives 2
   * seek points; the 4 bytes left over are skipped at the end. A sample number of -1 ends the
   * table early, and both arrays are cut to the points read before it.
   */
  public static FlacStreamMetadata.SeekIndex parseSeekTable(ParsableByteArray data) {
    data.skipBytes(1); // Block type.
    int length = data.readUnsignedInt24();
    long oldPosition = data.getPosition();
    long nextLength = oldPosition + length;
    int seekPointCount = length / SEEK_POINT_SIZE;
    long[] timesUs = new long[seekPointCount];
    long[] offsets = new long[seekPointCount];
    for (int i = 0; i < seekPointCount; i++) {
      long timeSamples = data.readLong();
      if (timeSamples == -1) {
        timesUs = Arrays.copyOf(timesUs, i);
        offsets = Arrays.copyOf(offsets, i);
        break;
      }
      // Holds the sample number as read; no conversion to microseconds happens here.
      timesUs[i] = timeSamples;
      offsets[i] = data.readLong();
      data.skipBytes(2); // numberOfSamples.

    }
    // Moves to the block end whether the loop stopped early or left trailing bytes.
    data.skipBytes((int) (nextLength - data.getPosition())); // Skip remaining part.
    return new FlacStreamMetadata.SeekIndex(timesUs, offsets);
  }

  @Nullable
  public static Metadata readId3Metadata(ExtractorInput input, boolean parseData)
      throws IOException {
    Id3Decoder.FramePredicate id3FramePredicate =
        parseData ? null : Id3Decoder.NO_FRAMES_PREDICATE;
    @Nullable
    Metadata metadata = new Id3Peeker().peekId3Metadata(input, id3FramePredicate);
    // An empty tag is reported as no metadata.
    if (metadata == null || metadata.length() == 0) {
      return null;
    }
    return metadata;
  }

  /**
   * Reads the first frame sync code starting at the current peek position in the given extractor
   * input.
   *
   * @param extractorInput The {@link ExtractorInput} from which to read the frame sync code.
   * @return The first frame sync code, as a 16 bit integer in big endian.
   * @throws IOException If reading from the input fails, or if the first frame does not start with
   *     the sync code.
   */
  public static int peekFrameSyncCode(ExtractorInput extractorInput) throws IOException {
    extractorInput.resetPeekPosition();

    ParsableByteArray scratch = new ParsableByteArray(2);
    extractorInput.peekFully(scratch.getData(), /* offset= */ 0, /* length= */ 2);
    int frameSyncCode = scratch.readUnsignedShort();
    // Only the top 14 bits are checked. The low 2 bits stay in the returned value.
    if (frameSyncCode >> 2 != FRAME_SYNC_CODE) {
      // Resets on both paths, so the input is left at the frame start either way.
      extractorInput.resetPeekPosition();
      throw EncodeException.create(
          /* message= */ "First frame does not start with sync code.", /* cause= */ null);
    }
    extractorInput.resetPeekPosition();
    return frameSyncCode;
  }

  @Nullable
  public static Metadata peekId3Metadata(ExtractorInput extractorInput, boolean parseData)
      throws IOException {
    extractorInput.resetPeekPosition();
    // Taken after the reset, so the skip below covers exactly the peeked tag bytes.
    long initialPeekPosition = extractorInput.getPeekPosition();
    Metadata id3Metadata = readId3Metadata(extractorInput, parseData);
    // only skip ID3 metadata read if no exception has been thrown
    extractorInput.skipFully((int) (extractorInput.getPeekPosition() - initialPeekPosition));
    return id3Metadata;
  }

  /**
   * Reads the given {@link ExtractorInput} as the next metadata block.
   *
   * @param input The {@link ExtractorInput} from which to read.
   * @param metadataHolder A {@link MetadataHolder} to update while reading the data.
   * @return True if the data read is the last metadata block.
   */
  public static boolean readMetadataBlock(
      ExtractorInput input, MetadataHolder metadataHolder)
      throws IOException {
    // The header is a 1-bit last-block flag, a 7-bit type and a 24-bit body length. length
    // includes the 4 header bytes. For example, a body of 34 gives 38.
    input.resetPeekPosition();
    BitReader scratch = new BitReader(new byte[4]);
    input.peekFully(scratch.data, 0, 4);
    boolean lastMetadataBlock = scratch.readBit();
    int type = scratch.readBits(7);
    int length = 4 + scratch.readBits(24);
    if (type == 0) {
      // Always reads 38 bytes, whatever length says.
      metadataHolder.metadata = readStreamInfo(input);
    } else {
      @Nullable FlacStreamMetadata metadata = metadataHolder.metadata;
      if (metadata == null) {
        // We need to read the STREAM_INFO block first.
        throw new IllegalArgumentException();
      }
      if (type == 3) {
        FlacStreamMetadata.SeekIndex seekIndex = readSeekTable(input, length);
        metadataHolder.metadata = metadata.copyWithSeekTable(seekIndex);
      } else if (type == 4) {
        List<String> vorbisComments = readVorbisComments(input, length);
        metadataHolder.metadata = metadata.copyWithVorbisComments(vorbisComments);
      } else if (type == 6) {
        ParsableByteArray scratchData = new ParsableByteArray(length);
        input.readFully(scratchData.getData(), /* offset= */ 0, length);
        scratchData.skipBytes(4); // Skip the metadata block header.
        List<PictureFrame> pictureFrames =
            ImmutableList.of(PictureFrame.fromPictureBlock(scratchData));
        metadataHolder.metadata = metadata.copyWithPictureFrames(pictureFrames);
      } else {
        // Unhandled types are skipped whole, including the header.
        input.skipFully(length);
      }
    }
    return lastMetadataBlock;
  }

  public static FlacStreamMetadata readStreamInfo(ExtractorInput input) throws IOException {
    byte[] scratchData = new byte[38];
    input.readFully(scratchData, /* offset= */ 0, scratchData.length);
    // Offset 4 skips the block header.
    return new FlacStreamMetadata(scratchData, /* offset= */ 4);
  }

  /**
   * Unlike hasStreamMarker, this consumes the four bytes.
   */
  public static void checkStreamMarker(ExtractorInput input) throws IOException {
    // Check if the file starts with the FLAC stream marker.
    ParsableByteArray scratch = new ParsableByteArray(4);
    input.readFully(scratch.getData(), /* offset= */ 0, /* length= */ 4);
    if (scratch.readUnsignedInt() != STREAM_MARKER) {
      throw EncodeException.create(
          /* message= */ "Failed to read FLAC stream marker.", /* cause= */ null);
    }
  }
}
