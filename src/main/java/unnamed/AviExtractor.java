/*
 * Parses a RIFF/AVI file as a state machine that advances one step per read call. It checks the
 * RIFF header and reads the header list into per-stream IndexBuilder objects. It then finds the
 * movi list and, if the main header says the file is seekable, reads the idx1 index after it to
 * build a seek map. Finally it returns to the movi data and gives each chunk's payload to the
 * stream whose tag matches. Jumps are not made at once: they are stored in pendingSeekPosition and
 * carried out at the start of the next read. init must be called before read, and seek resets the
 * streams and picks the state to resume in.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class AviExtractor implements SampleExtractor {

  public static final String TAG = "AviExtractor";

  // Four-character codes as read by a little-endian int read.
  public static final int TAG_RIFF = 0x46464952;
  public static final int TAG_LIST = 0x5453494C;

  public static final int TAG_AVI = 0x20495641;
  public static final int TAG_HDRL = 0x6C726468;
  public static final int TAG_STRL = 0x6C727473;
  public static final int TAG_MOVI = 0x69766F6D;
  public static final int TAG_JUNK = 0x4B4E554A;

  public static final int TAG_AVIH = 0x68697661;
  public static final int TAG_STRH = 0x68727473;
  public static final int TAG_STRF = 0x66727473;
  public static final int TAG_STRN = 0x6E727473;
  public static final int TAG_AUDS = 0x73647561;
  public static final int TAG_VIDS = 0x73646976;
  public static final int TAG_TXTS = 0x73747874;
  public static final int TAG_IDX1 = 0x31786469;

  /**
   * Size of one idx1 entry (tag, flags, offset and size, four ints); getMoviOffset needs at least
   * one whole entry to inspect.
   */
  public static final int MIN_CHUNK_SIZE = 16;
  /**
   * Forward jumps of up to 0x40000 bytes are made by skipping bytes; backward or longer jumps are
   * handed to the caller as a seek.
   */
  public static final long MAX_SEEK_DISTANCE = 0x40000;

  /**
   * States of read, in the order a file is normally walked; STATE_FIND_IDX1 and STATE_READ_IDX1
   * run only when aviHeader reports the file as seekable.
   */
  public static final int STATE_READ_RIFF = 0;
  public static final int STATE_READ_HDRL_HEADER = 1;
  public static final int STATE_READ_HDRL = 2;
  public static final int STATE_FIND_MOVI = 3;
  public static final int STATE_FIND_IDX1 = 4;
  public static final int STATE_READ_IDX1 = 5;
  public static final int STATE_READ_CHUNKS = 6;

  /**
   * Holds 12 bytes, enough for a chunk header plus a list type; sniff, read and readChunk all
   * reuse it, so its content is valid only right after each fill.
   */
  public final ParsableByteArray scratch = new ParsableByteArray(12);
  public final AviExtractor.ChunkHeader headerParser = new AviExtractor.ChunkHeader();

  /**
   * NOOP until init replaces it.
   */
  public Listener output = Listener.NOOP;

  /**
   * Set by parseHdrl; STATE_FIND_MOVI needs it to decide whether to search for idx1.
   */
  public ChannelAtom aviHeader;

  /**
   * Only the streams that createStream accepted, in header order; findStream searches them by
   * chunk tag.
   */
  public IndexBuilder[] streams = new IndexBuilder[0];
  /**
   * Non-null while a chunk's payload is still being written; readChunk keeps feeding it until
   * writeSample returns true.
   */
  public @Nullable
  IndexBuilder currentStream;
  // Unset until the header list has been parsed.
  public long durationUs = -9223372036854775807L;
  /**
   * -1 means no jump is pending; any other value is an absolute byte position that
   * seekToPendingPosition moves to at the next read.
   */
  public long pendingSeekPosition;
  public int state;
  /**
   * The size field of the hdrl LIST counts the 4-byte list type that has already been consumed,
   * hence the payload of hdrlSize - 4 bytes.
   */
  public int hdrlSize = -1;

  /**
   * -1 until the movi LIST is found; moviEnd is then the first byte after that list.
   */
  public long moviStart = -1;
  public long moviEnd = -1;

  /**
   * Byte size of the idx1 payload, which STATE_READ_IDX1 reads in one piece.
   */
  public int moviChunkSize;
  /**
   * Once a seek map has been sent, a later pass through STATE_FIND_MOVI goes straight to reading
   * chunks.
   */
  public boolean seekMapCommitted;

  @Override
  public void seek(long pts, long pos) {
    pendingSeekPosition = -1L;
    currentStream = null;
    for (IndexBuilder stream : streams) {
      stream.seekToTime(pts);
    }
    if (pts == 0) {
      state = streams.length == 0 ? STATE_READ_RIFF : STATE_FIND_MOVI;
    } else {
      state = STATE_READ_CHUNKS;
    }
  }

  @Nullable
  public final IndexBuilder createStream(ContainerAtom strl, int id) {
    TrackHeaderAtom strh = strl.getChild(TrackHeaderAtom.class);
    SampleAtom strf = strl.getChild(SampleAtom.class);
    if (strh == null) {
      Log2.warn(TAG, "Missing Stream Header");
      return null;
    }
    if (strf == null) {
      Log2.warn(TAG, "Missing Stream Format");
      return null;
    }

    long duration = strh.getDurationUs();
    Format3 format = strf.format;
    Format3.Builder formatBuilder = format.buildUpon();
    formatBuilder.setId(id);
    int bitrate = strh.suggestedBufferSize;
    if (bitrate != 0) {
      formatBuilder.setMaxInputSize(bitrate);
    }

    StringAtom strn = strl.getChild(StringAtom.class);
    if (strn != null) {
      formatBuilder.setLabel(strn.value);
    }

    int trackType = TrackTypes.getTrackType(format.sampleMimeType);
    // Only the audio (1) and video (2) track types are handled.
    if (trackType != 1 && trackType != 2) {
      return null;
    }
    TrackOutput trackOutput = output.openSession(id, trackType);
    trackOutput.setFormat(formatBuilder.build());

    IndexBuilder indexBuilder =
        new IndexBuilder(
            id,
            trackType,
            duration,
            strh.timescale,
            trackOutput);
    durationUs = duration;
    return indexBuilder;
  }

  /**
   * RIFF chunks start at even offsets, so one padding byte is skipped after an odd-sized chunk; at
   * position 101, for example, the input moves to 102.
   */
  public static void alignPosition(ExtractorInput input) throws IOException {
    if ((input.getPosition() & 1) == 1) {
      input.skipFully(1);
    }
  }

  /**
   * Carries out and then clears the jump stored in pendingSeekPosition. A target behind the input,
   * or more than MAX_SEEK_DISTANCE ahead, is written to seekPosition and true is returned, so read
   * returns 1; a nearer forward target is skipped in place. At position 1000, for example, a
   * target of 5000 is reached by skipping 4000 bytes.
   */
  public final boolean seekToPendingPosition(ExtractorInput input, PositionHolder seekPosition)
      throws IOException {
    boolean seekRequired = false;
    if (pendingSeekPosition != -1L) {
      long inputPosition = input.getPosition();
      if (pendingSeekPosition < inputPosition
          || pendingSeekPosition > inputPosition + MAX_SEEK_DISTANCE) {
        seekPosition.position = pendingSeekPosition;
        seekRequired = true;
      } else {
        // The cast is safe because the distance is at most MAX_SEEK_DISTANCE.
        int bytesToSkip = (int) (pendingSeekPosition - inputPosition);
        input.skipFully(bytesToSkip);
      }
    }
    pendingSeekPosition = -1L;
    return seekRequired;
  }

  /**
   * Takes one step through the movi data and returns 0, or -1 once the input reaches moviEnd.
   */
  public final int readChunk(ExtractorInput input) throws IOException {
    if (input.getPosition() >= moviEnd) {
      return -1;
    }
    // A chunk that is still being written takes priority over reading a new header.
    IndexBuilder stream = currentStream;
    if (stream != null) {
      if (stream.writeSample(input)) {
        currentStream = null;
      }
      return 0;
    }
    alignPosition(input);
    byte[] headerBytes = scratch.getData();
    // Peeks tag and size and, for a LIST, its list type.
    input.peekFully(headerBytes, 0, 12);
    scratch.setPosition(0);
    int tag = scratch.readLittleEndianInt();
    // LIST headers are stepped into rather than skipped: 12 bytes (header plus type) for the movi
    // list itself, 8 bytes for any other list.
    if (tag == TAG_LIST) {
      scratch.setPosition(8);
      input.skipFully(
          scratch.readLittleEndianInt() == TAG_MOVI
              ? 12
              : 8);
      input.resetPeekPosition();
      return 0;
    }

    int size = scratch.readLittleEndianInt();
    // JUNK is skipped whole, its 8 header bytes plus its size, through a pending jump.
    if (tag == TAG_JUNK) {
      pendingSeekPosition = input.getPosition() + size + 8;
      return 0;
    }
    // Consumes the 8-byte header so the input sits at the payload before the stream reads it.
    input.skipFully(8);
    input.resetPeekPosition();
    IndexBuilder indexBuilder = findStream(tag);
    // A chunk whose tag matches no stream is skipped by its size.
    if (indexBuilder == null) {
      pendingSeekPosition = input.getPosition() + size;
      return 0;
    }
    // The stream is told how many payload bytes to expect and receives them over the following
    // calls.
    indexBuilder.setPendingCount(size);
    currentStream = indexBuilder;
    return 0;
  }

  /**
   * Looks at the first entry's offset without moving the read position, and returns the base to
   * add to every idx1 offset; returns 0 if fewer than 16 bytes remain.
   */
  public final long getMoviOffset(ParsableByteArray idx1) {
    if (idx1.bytesLeft() < MIN_CHUNK_SIZE) {
      return 0;
    }
    int oldPosition = idx1.getPosition();
    // Skips the tag and flags to reach the first entry's offset.
    idx1.skipBytes(8);
    long n = idx1.readLittleEndianInt();
    // Offsets up to the movi start are relative to the movi list, not to the file.
    long offset =
        n <= moviStart ? moviStart + 8 : 0;
    idx1.setPosition(oldPosition);
    return offset;
  }

  @Nullable
  public final IndexBuilder findStream(int tag) {
    for (IndexBuilder stream : streams) {
      if (stream.hasTag(tag)) {
        return stream;
      }
    }
    return null;
  }

  @Override
  public void init(Listener output) {
    this.state = STATE_READ_RIFF;
    this.output = output;
    pendingSeekPosition = -1L;
  }

  // Returns 0 to continue, 1 when a seek to the position in seekPosition is needed, -1 at the end.
  @Override
  public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
    // A pending jump is handled before any state runs, so each state finds the input at its
    // intended position.
    if (seekToPendingPosition(input, seekPosition)) {
      return 1;
    }
    switch (state) {
      case STATE_READ_RIFF:
        // sniff only peeks, so the 12-byte RIFF header is skipped afterwards.
        if (!sniff(input)) {
          throw EncodeException.createForMalformed("AVI Header List not found", null);
        }
        input.skipFully(12);
        state = STATE_READ_HDRL_HEADER;
        return 0;
      case STATE_READ_HDRL_HEADER:
        input.readFully(scratch.getData(), 0, 12);
        scratch.setPosition(0);
        headerParser.readListHeader(scratch);
        if (headerParser.listType != TAG_HDRL) {
          throw EncodeException.createForMalformed(
              "hdrl expected, found: " + headerParser.listType, null);
        }
        hdrlSize = headerParser.size;
        if (hdrlSize < 4) {
          throw EncodeException.createForMalformed("Invalid hdrl size: " + hdrlSize, null);
        }
        state = STATE_READ_HDRL;
        return 0;
      case STATE_READ_HDRL:
        // Reads the whole header list payload into memory at once.
        ParsableByteArray hdrl = new ParsableByteArray(hdrlSize - 4);
        input.readFully(hdrl.getData(), 0, hdrlSize - 4);
        parseHdrl(hdrl);
        state = STATE_FIND_MOVI;
        return 0;
      case STATE_FIND_MOVI:
        // When moviStart is already known, the input jumps there instead of scanning again.
        if (moviStart != -1 && input.getPosition() != moviStart) {
          pendingSeekPosition = moviStart;
          return 0;
        }
        input.peekFully(scratch.getData(), 0, 12);
        input.resetPeekPosition();
        scratch.setPosition(0);
        headerParser.readChunkHeader(scratch);
        int listType = scratch.readLittleEndianInt();
        // A RIFF header is stepped into by skipping its 12 bytes, so its children are scanned
        // next.
        if (headerParser.id == TAG_RIFF) {
          input.skipFully(12);
          return 0;
        }
        if (headerParser.id == TAG_LIST && listType == TAG_MOVI) {
          moviStart = input.getPosition();
          // With size 1000 found at position 500, for example, moviEnd is 500 + 1000 + 8 = 1508.
          moviEnd = moviStart + headerParser.size + 8;
          if (!seekMapCommitted) {
            // If the file is not seekable, a constant seek map is sent and idx1 is never searched
            // for; otherwise the input jumps to moviEnd to look for idx1.
            if (!Assertions.checkNotNull(aviHeader).isSeekable()) {
              output.onEvent(new SeekMap.ConstantSeekMap(durationUs));
              seekMapCommitted = true;
            } else {
              state = STATE_FIND_IDX1;
              pendingSeekPosition = moviEnd;
              return 0;
            }
          }
          // Skips the 12-byte movi header so chunk reading starts at its first child.
          pendingSeekPosition = input.getPosition() + 12;
          state = STATE_READ_CHUNKS;
        } else {
          // Any other chunk is skipped whole, its header plus its size.
          pendingSeekPosition = input.getPosition() + headerParser.size + 8;
        }
        return 0;
      case STATE_FIND_IDX1:
        input.readFully(scratch.getData(), 0, 8);
        scratch.setPosition(0);
        int tag = scratch.readLittleEndianInt();
        int size = scratch.readLittleEndianInt();
        if (tag == TAG_IDX1) {
          // A size that reads as a negative int is rejected, because it is later used as an array
          // length.
          if (size < 0) {
            throw EncodeException.createForMalformed("Invalid idx1 size: " + size, null);
          }
          state = STATE_READ_IDX1;
          moviChunkSize = size;
        } else {
          pendingSeekPosition = input.getPosition() + size;
        }
        return 0;
      case STATE_READ_IDX1:
        ParsableByteArray idx1 = new ParsableByteArray(moviChunkSize);
        input.readFully(idx1.getData(), 0, moviChunkSize);
        parseIndex(idx1);
        state = STATE_READ_CHUNKS;
        // Returning to moviStart lets readChunk meet the movi header and step into it.
        pendingSeekPosition = moviStart;
        return 0;
      case STATE_READ_CHUNKS:
        return readChunk(input);
    }
    // Reached only if state holds a value outside the STATE_ constants.
    throw new AssertionError();
  }

  @Override
  public boolean sniff(ExtractorInput input) throws IOException {
    input.peekFully(scratch.getData(), 0, 12);
    scratch.setPosition(0);
    if (scratch.readLittleEndianInt() != TAG_RIFF) {
      return false;
    }
    scratch.skipBytes(4);
    return scratch.readLittleEndianInt() == TAG_AVI;
  }

  @Override
  public void release() {
  }

  /**
   * Parses the header list into atoms and keeps the main AVI header. It creates one stream per
   * strl child, numbering ids in strl order, so a rejected strl still uses up an id.
   * output.onFinish is called only after every track has been opened.
   */
  public final void parseHdrl(ParsableByteArray data) throws IOException {
    ContainerAtom hdrl = ContainerAtom.parseContainer(TAG_HDRL, data);
    if (hdrl.getType() != TAG_HDRL) {
      throw EncodeException.createForMalformed(
          "Unexpected header list type " + hdrl.getType(), null);
    }
    @Nullable ChannelAtom aviHeader = hdrl.getChild(ChannelAtom.class);
    if (aviHeader == null) {
      throw EncodeException.createForMalformed("AviHeader not found", null);
    }
    this.aviHeader = aviHeader;
    // For example, 250 frames at 40000 microseconds each give 10,000,000 us; the cast makes the
    // multiplication happen in long.
    durationUs = this.aviHeader.totalFrames * (long) this.aviHeader.microSecPerFrame;
    List<IndexBuilder> streams = new ArrayList<>();

    int streamId = 0;
    for (Atom streamAtom : hdrl.children) {
      if (streamAtom.getType() == TAG_STRL) {
        @Nullable IndexBuilder stream = createStream((ContainerAtom) streamAtom, streamId++);
        if (stream != null) {
          streams.add(stream);
        }
      }
    }
    this.streams = streams.toArray(new IndexBuilder[0]);
    output.onFinish();
  }

  /**
   * Walks the 16-byte idx1 entries and adds the base from getMoviOffset to each offset. Entries
   * with bit value 16 set in their flags add their position as a seek point. Every entry of a
   * known stream advances that stream's sample counter. Afterwards the arrays are trimmed, and the
   * seek map is committed and sent.
   */
  public final void parseIndex(ParsableByteArray idx1) {
    long moviOffset = getMoviOffset(idx1);

    while (idx1.bytesLeft() >= 16) {
      int tag = idx1.readLittleEndianInt();
      int flags = idx1.readLittleEndianInt();
      long pos = idx1.readLittleEndianInt() + moviOffset;
      // The entry's size field is not used.
      idx1.readLittleEndianInt();
      @Nullable IndexBuilder stream = findStream(tag);
      if (stream == null) {
        continue;
      }
      if ((flags & 16) == 16) {
        stream.appendTimestamp(pos);
      }
      stream.incrementSampleCounter();
    }

    for (IndexBuilder stream : streams) {
      stream.trimArrays();
    }
    seekMapCommitted = true;
    output.onEvent(new SeekMapImpl(durationUs));
  }

  /**
   * Seek map built from idx1, and always seekable. For a time, it asks each stream for its seek
   * points and keeps the result whose first point lies earliest in the file.
   */
  public class SeekMapImpl implements SeekMap {

    public final long durationUs;

    public SeekMapImpl(long durationUs) {
      this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      SeekPoints best = streams[0].getSeekPoints(timeUs);

      for (int i = 1; i < streams.length; i++) {
        SeekPoints pts = streams[i].getSeekPoints(timeUs);
        if (pts.first.position < best.first.position) {
          best = pts;
        }
      }
      return best;
    }
  }

  /**
   * Decoded header of a RIFF chunk or LIST; listType stays 0 for plain chunks.
   */
  public static class ChunkHeader {

    public int listType;
    public int id;
    public int size;

    public ChunkHeader() {
    }

    public void readChunkHeader(ParsableByteArray array) {
      id = array.readLittleEndianInt();
      size = array.readLittleEndianInt();
      listType = 0;
    }

    /**
     * Reads 12 bytes and throws if the chunk is not a LIST.
     */
    public void readListHeader(ParsableByteArray array) throws EncodeException {
      readChunkHeader(array);
      if (id != TAG_LIST) {
        throw EncodeException.createForMalformed("LIST expected, found: " + id, null);
      }
      listType = array.readLittleEndianInt();
    }
  }
}
