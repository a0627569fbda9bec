package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.EOFException;
import java.io.IOException;

/**
 * Facilitates retrieval of ID3 tags.
 */
@Deprecated
public final class Id3Peeker {

  public final ParsableByteArray scratch;

  public Id3Peeker() {
    // Sized for exactly one 10-byte ID3 header.
    scratch = new ParsableByteArray(10);
  }

  /**
   * Peeks ID3 data from input.
   *
   * @param input             The {@link ExtractorInput} from which to peek data.
   * @param id3FramePredicate Determines which id3 frames to decode
   * @return The first ID3 tag decoded into a {@link Metadata} object. May be null if no ID3 tag
   * was found.
   * @throws IOException If an error occurred peeking from input.
   */
  @Nullable
  public Metadata peekId3Metadata(
      ExtractorInput input, @Nullable Id3Decoder.FramePredicate id3FramePredicate)
      throws IOException {
    Metadata metadata = null;
    int peekedId3Bytes = 0;
    // Walks consecutive ID3 tags at the start of the input, stopping at the first header that does
    // not start with the ID3 marker.
    while (true) {
      try {
        // Peek the 10-byte ID3 header.
        input.peekFully(scratch.getData(), 0, 10);
      } catch (EOFException e) {
        // If input has less than a header's worth of data, we won't be able to obtain a metadata
        // instance no matter how much data we peek next.
        break;
      }
      scratch.setPosition(0);
      int id = scratch.readUnsignedInt24();
      // 4801587 is "ID3" read as a 24-bit integer.
      if (id != 4801587) {
        break;
      }

      scratch.skipBytes(3); // Skip version, flags.
      int framesLength = scratch.readSynchSafeInt();
      // The size is synchsafe, with 7 bits per byte, and excludes the header. A size of 1000 gives
      // a 1010-byte tag.
      int tagLength = 10 + framesLength;
      // Only the first tag is decoded. Later tags are just passed over.
      if (metadata == null) {
        byte[] id3Data = new byte[tagLength];
        System.arraycopy(scratch.getData(), 0, id3Data, 0, 10);
        // Unlike the header peek, an EOFException here is not caught and reaches the caller.
        input.peekFully(id3Data, 10, framesLength);
        metadata = new Id3Decoder(id3FramePredicate).decode(id3Data, tagLength);
      } else {
        input.advancePeekPosition(framesLength);
      }
      peekedId3Bytes += tagLength;
    }

    // Leaves the read position just past all the ID3 tags that were found. With none found, it
    // skips 0 bytes.
    input.resetPeekPosition();
    input.skipFully(peekedId3Bytes);
    return metadata;
  }

}
