/*
 * Turns fragmented MP4 into samples, one box per read call. The moov box is parsed into Track
 * objects that hold a timescale, trex defaults and a format taken from the first sample
 * description; endTracks then opens one output per track. Each moof is parsed into pendingSamples,
 * sorted by file offset. An mdat sets mdatEnd, after which each read call writes or skips one
 * sample through readSampleOrSkip, until the mdat is used up. The first sidx, or else the first
 * mdat, supplies the seek map. pendingSamples, nextSample and mdatEnd form the shared read state
 * that seek resets.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Extracts the samples of fragmented MP4: the {@code moov} box gives the tracks, each
 * {@code moof} the samples that the {@code mdat} after it holds. Length-prefixed H.264/H.265 NAL
 * units are written out with start codes. Encrypted tracks are not handled, nor is a sideloaded
 * track (no caller gives one): the {@code moov} box must come first.
 */
public final class FragmentedMp4Extractor implements SampleExtractor {

    /** Flag: also write each {@code emsg} box as a sample of a metadata track of its own. */
    public static final int FLAG_ENABLE_EMSG_TRACK = 4;

    /**
     * These track type values are passed to openSession and also pick how SampleEntries parses a
     * sample description.
     */
    private static final int TRACK_TYPE_AUDIO = 1;
    private static final int TRACK_TYPE_VIDEO = 2;
    private static final int TRACK_TYPE_TEXT = 3;
    private static final int TRACK_TYPE_METADATA = 5;
    private static final int EMSG_TRACK_ID = 100;
    /**
     * The unset time value; durationUs keeps it when the moov box holds no mehd box.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    private final int flags;
    @Nullable private final TimestampAdjuster timestampAdjuster;
    /** Caption formats the stream declares; captions carried in SEI NAL units are not read. */
    private final List<Format3> closedCaptionFormats;
    @Nullable private final TrackOutput additionalEmsgTrackOutput;

    /**
     * Keyed by the track id from tkhd or trex; tfhd uses the same key to find the track a fragment
     * belongs to.
     */
    private final SparseArray<Track> tracks = new SparseArray<>();
    /**
     * Sixteen bytes hold an 8-byte box header followed by a 64-bit large size.
     */
    private final ParsableByteArray header = new ParsableByteArray(16);
    /** Samples of the last moof in file order, as yet unread. */
    private final ArrayList<Sample> pendingSamples = new ArrayList<>();

    /**
     * Set by init, which must run before read, since read and endTracks call into it.
     */
    private Listener output;
    @Nullable private TrackOutput emsgTrackOutput;
    /**
     * Set only by endTracks, and each call site checks it first, so outputs are opened and
     * onFinish is sent at most once.
     */
    private boolean tracksEnded;
    /**
     * Whichever comes first, a sidx box or the first mdat, provides the single seek map that is
     * sent.
     */
    private boolean haveOutputSeekMap;
    private long durationUs = TIME_UNSET;
    /**
     * The earliest presentation time of the last {@code sidx} box, 0 before one; the times of
     * version 0 {@code emsg} boxes count from it.
     */
    private long segmentEarliestTimeUs;
    /**
     * Read from mvhd. mehd is parsed only when this value is already positive, so a duration is
     * found only if mvhd comes before mvex in the moov box.
     */
    private int movieTimescale;
    /**
     * -1 means the next read begins a box header; any other value is the absolute file offset
     * where the current mdat ends.
     */
    private long mdatEnd = -1;
    /**
     * Index of the next entry in pendingSamples that readSampleOrSkip will consider.
     */
    private int nextSample;

    public FragmentedMp4Extractor(
            int flags,
            @Nullable TimestampAdjuster timestampAdjuster,
            @Nullable Format3 sideloadedTrack,
            List<Format3> closedCaptionFormats) {
        // Delegates with no extra emsg output.
        this(flags, timestampAdjuster, sideloadedTrack, closedCaptionFormats, null);
    }

    public FragmentedMp4Extractor(
            int flags,
            @Nullable TimestampAdjuster timestampAdjuster,
            @Nullable Format3 sideloadedTrack,
            List<Format3> closedCaptionFormats,
            @Nullable TrackOutput additionalEmsgTrackOutput) {
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        // A null caption list is replaced by an empty one.
        this.closedCaptionFormats =
                closedCaptionFormats == null ? Collections.emptyList() : closedCaptionFormats;
        this.additionalEmsgTrackOutput = additionalEmsgTrackOutput;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // A file type or movie box up front, then a movie fragment box somewhere in the first 4 KiB.
        byte[] scratch = new byte[8];
        // Counts the bytes of the boxes stepped over; the search gives up once it reaches 4096.
        long searched = 0;
        while (searched < 4096) {
            // With end of input allowed, running out of bytes simply means the data is not this
            // format.
            if (!input.peekFully(scratch, 0, 8, true)) {
                return false;
            }
            long size = readUnsignedInt(scratch, 0);
            int type = readInt(scratch, 4);
            int headerSize = 8;
            // A size of 1 means a 64-bit size follows the type, which makes the header 16 bytes.
            // The high word is read first, then the low word.
            if (size == 1) {
                input.peekFully(scratch, 0, 8);
                size = readInt(scratch, 0) & 0xFFFFFFFFL;
                size = (size << 32) | readUnsignedInt(scratch, 4);
                headerSize = 16;
            }
            // Any size smaller than its header, including 0, fails the sniff.
            if (size < headerSize) {
                return false;
            }
            if (type == Boxes.MOOF || type == Boxes.MVEX) {
                return true;
            }
            // The very first box must be ftyp, moov, styp or sidx; any other type rules the format
            // out straight away.
            if (searched == 0 && type != Boxes.FTYP && type != Boxes.MOOV && type != Boxes.STYP
                    && type != Boxes.SIDX) {
                return false;
            }
            searched += size;
            // Steps past the body; a body too large for an int, or input that ends first, fails
            // the sniff.
            if (size - headerSize > Integer.MAX_VALUE
                    || !input.advancePeekPosition((int) (size - headerSize), true)) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void init(Listener output) {
        this.output = output;
        // The emsg track is opened here, before any box is read, and is given the emsg MIME type.
        if ((flags & FLAG_ENABLE_EMSG_TRACK) != 0) {
            emsgTrackOutput = output.openSession(EMSG_TRACK_ID, TRACK_TYPE_METADATA);
            emsgTrackOutput.setFormat(
                    new Format3.Builder().setSampleMimeType("application/x-emsg").build());
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Drops the current fragment's samples and leaves the mdat state, so the next read expects
        // a box header at the new position. Track decode times are kept, and the tfdt of the next
        // moof replaces them.
        pendingSamples.clear();
        nextSample = 0;
        mdatEnd = -1;
    }

    @Override
    public void release() {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // While inside an mdat, each call handles at most one sample.
        if (mdatEnd != -1) {
            readSampleOrSkip(input);
            return RESULT_CONTINUE;
        }
        // With end of input allowed, false means the input ended cleanly between boxes.
        if (!input.readFully(header.getData(), 0, 8, true)) {
            return RESULT_END_OF_INPUT;
        }
        header.setPosition(0);
        // The box starts 8 bytes before the position reached after its header.
        long atomStart = input.getPosition() - 8;
        long size = header.readUnsignedInt();
        int type = header.readInt();
        int headerSize = 8;
        // Size 1 means a 64-bit size follows. Size 0 means the box runs to the end of the input;
        // when the length is unknown, Long.MAX_VALUE - atomStart is used so that atomStart + size
        // cannot overflow.
        if (size == 1) {
            input.readFully(header.getData(), 8, 8);
            header.setPosition(8);
            size = header.readLong();
            headerSize = 16;
        } else if (size == 0) {
            long length = input.getLength();
            size = length == -1 ? Long.MAX_VALUE - atomStart : length - atomStart;
        }
        if (size < headerSize) {
            throw new IOException("Atom size less than header length (unsupported)");
        }
        // Outputs and a seek map must exist before samples are written. An mdat therefore ends the
        // tracks and, with no sidx seen yet, sends a constant seek map with durationUs. Its body
        // is not read here; mdatEnd marks where it stops.
        if (type == Boxes.MDAT) {
            if (!tracksEnded) {
                endTracks();
            }
            if (!haveOutputSeekMap) {
                output.onEvent(new SeekMap.ConstantSeekMap(durationUs));
                haveOutputSeekMap = true;
            }
            mdatEnd = atomStart + size;
            nextSample = 0;
            return RESULT_CONTINUE;
        }
        long bodySize = size - headerSize;
        // moov, moof, sidx and emsg bodies are read fully into memory, so a body larger than an
        // int fails; every other box is skipped.
        if (isContainerOfInterest(type) || Boxes.isLeafOfInterest(type)) {
            if (bodySize > Integer.MAX_VALUE) {
                throw new IOException("Atom too large: " + bodySize);
            }
            byte[] body = new byte[(int) bodySize];
            input.readFully(body, 0, body.length);
            onAtom(type, new ParsableByteArray(body), atomStart);
        } else {
            skip(input, bodySize);
        }
        return RESULT_CONTINUE;
    }

    private static boolean isContainerOfInterest(int type) {
        return type == Boxes.MOOV || type == Boxes.MOOF;
    }

    private void onAtom(int type, ParsableByteArray body, long atomStart) throws IOException {
        if (type == Boxes.MOOV) {
            parseMoov(body);
        } else if (type == Boxes.MOOF) {
            parseMoof(body, atomStart);
        } else if (type == Boxes.SIDX) {
            // The first reference offset in a sidx counts from the end of the box, taken here as
            // atomStart plus an 8-byte header plus the body.
            parseSidx(body, atomStart + 8 + body.limit());
        } else if (type == Boxes.EMSG) {
            outputEmsg(body);
        }
    }

    // ---- moov ----

    private void parseMoov(ParsableByteArray moov) {
        for (Box child : Box.children(moov, 0, moov.limit())) {
            if (child.type == Boxes.MVHD) {
                ParsableByteArray data = child.data(moov, 0);
                int version = data.readUnsignedByte();
                // Skips the three flag bytes and the creation and modification times, which take
                // 16 bytes in version 1 and 8 otherwise, to reach the timescale.
                data.skipBytes(3 + (version == 1 ? 16 : 8));
                movieTimescale = data.readInt();
            } else if (child.type == Boxes.MVEX) {
                for (Box mvexChild : Box.children(moov, child.bodyStart, child.end)) {
                    if (mvexChild.type == Boxes.MEHD && movieTimescale > 0) {
                        ParsableByteArray data = mvexChild.data(moov, 0);
                        int version = data.readUnsignedByte();
                        data.skipBytes(3);
                        // Converts from the movie timescale to microseconds: a duration of 90000
                        // at timescale 1000 gives 90,000,000 µs.
                        long duration = version == 1 ? data.readLong() : data.readUnsignedInt();
                        durationUs = Util.scaleLargeTimestamp(duration, 1000000, movieTimescale);
                    } else if (mvexChild.type == Boxes.TREX) {
                        // Skips the version and flags word to reach the track id and its default
                        // duration, size and flags; tfhd uses these defaults unless it overrides
                        // them.
                        ParsableByteArray data = mvexChild.data(moov, 4);
                        int trackId = data.readInt();
                        Track track = getOrCreateTrack(trackId);
                        data.skipBytes(4); // default sample description index
                        track.defaultDuration = data.readInt();
                        track.defaultSize = data.readInt();
                        track.defaultFlags = data.readInt();
                    }
                }
            } else if (child.type == Boxes.TRAK) {
                parseTrak(moov, child);
            }
        }
        // Opens the outputs as soon as the moov box has been parsed, so they exist before any moof
        // or mdat arrives.
        if (!tracksEnded && tracks.size() > 0) {
            endTracks();
        }
    }

    private void parseTrak(ParsableByteArray moov, Box trak) {
        int trackId = 0;
        int timescale = 0;
        int type = -1;
        String language = null;
        Box stsd = null;
        // A mutable copy, because the children of mdia, minf and stbl are appended to it while it
        // is being walked; this reaches the nested boxes breadth first without recursion.
        ArrayList<Box> boxes = new ArrayList<>(Box.children(moov, trak.bodyStart, trak.end));
        for (int i = 0; i < boxes.size(); i++) {
            Box box = boxes.get(i);
            ParsableByteArray data = box.data(moov, 0);
            if (box.type == Boxes.TKHD) {
                int version = data.readUnsignedByte();
                data.skipBytes(3 + (version == 1 ? 16 : 8));
                trackId = data.readInt();
            } else if (box.type == Boxes.MDIA || box.type == Boxes.MINF || box.type == Boxes.STBL) {
                boxes.addAll(Box.children(moov, box.bodyStart, box.end));
            } else if (box.type == Boxes.MDHD) {
                int version = data.readUnsignedByte();
                data.skipBytes(3 + (version == 1 ? 16 : 8));
                timescale = data.readInt();
                // Skips the duration (8 or 4 bytes) to reach the packed language: three 5-bit
                // letters, each offset by 0x60. "und" is stored as 21956, that is 21<<10 | 14<<5 |
                // 4.
                data.skipBytes(version == 1 ? 8 : 4);
                int code = data.readUnsignedShort();
                language = "" + (char) (((code >> 10) & 0x1F) + 0x60)
                        + (char) (((code >> 5) & 0x1F) + 0x60) + (char) ((code & 0x1F) + 0x60);
            } else if (box.type == Boxes.HDLR) {
                data.skipBytes(8);
                int handler = data.readInt();
                type = handler == Boxes.HANDLER_SOUN ? TRACK_TYPE_AUDIO
                        : handler == Boxes.HANDLER_VIDE ? TRACK_TYPE_VIDEO
                        : handler == Boxes.HANDLER_TEXT || handler == Boxes.HANDLER_SBTL
                                || handler == Boxes.HANDLER_SUBT ? TRACK_TYPE_TEXT
                        : handler == Boxes.HANDLER_META ? TRACK_TYPE_METADATA : -1;
            } else if (box.type == Boxes.STSD) {
                stsd = box;
            }
        }
        // A trak with no known handler, no stsd or a zero timescale is dropped. A Track that trex
        // already created for it keeps a null format, so endTracks opens no output for it and tfhd
        // ignores its fragments.
        if (type == -1 || stsd == null || timescale == 0) {
            return;
        }
        Track track = getOrCreateTrack(trackId);
        track.type = type;
        track.timescale = timescale;
        Format3.Builder format = new Format3.Builder().setId(trackId).setLanguage(language);
        // Skips the version, flags and entry count; only the first sample description entry is
        // parsed.
        ParsableByteArray stsdData = stsd.data(moov, 8); // version, flags, entry count
        int entryStart = stsdData.getPosition();
        int entrySize = stsdData.readInt();
        int entryType = stsdData.readInt();
        SampleEntries.parse(entryType, stsdData, entryStart, entryStart + entrySize, type, format, track);
        track.format = format.build();
    }

    private Track getOrCreateTrack(int trackId) {
        Track track = tracks.get(trackId);
        if (track == null) {
            // The type stays -1 until a trak sets it.
            track = new Track(trackId, -1);
            tracks.put(trackId, track);
        }
        return track;
    }

    private void endTracks() {
        for (int i = 0; i < tracks.size(); i++) {
            Track track = tracks.valueAt(i);
            // Only tracks that have a format and no output yet get one.
            if (track.format != null && track.output == null) {
                track.output = output.openSession(track.id, track.type);
                track.output.setFormat(track.format);
            }
        }
        output.onFinish();
        tracksEnded = true;
    }

    // ---- moof ----

    private void parseMoof(ParsableByteArray moof, long moofStart) {
        // Starts a new list of samples; any samples of the previous moof that were not yet read
        // are dropped.
        pendingSamples.clear();
        for (Box traf : Box.children(moof, 0, moof.limit())) {
            if (traf.type != Boxes.TRAF) {
                continue;
            }
            Track track = null;
            // Unless tfhd gives an explicit base data offset, data offsets count from the start of
            // the moof box.
            long baseDataOffset = moofStart;
            long decodeTime = -1;
            int duration = 0;
            int size = 0;
            int sampleFlags = 0;
            for (Box box : Box.children(moof, traf.bodyStart, traf.end)) {
                ParsableByteArray data = box.data(moof, 0);
                if (box.type == Boxes.TFHD) {
                    // Keeps the low 24 flag bits of the version and flags word. An unknown track,
                    // or one without a timescale, ends the walk of this traf's children, so its
                    // samples are skipped.
                    int tfhdFlags = data.readInt() & 0xFFFFFF;
                    track = tracks.get(data.readInt());
                    if (track == null || track.timescale == 0) {
                        break;
                    }
                    duration = track.defaultDuration;
                    size = track.defaultSize;
                    sampleFlags = track.defaultFlags;
                    if ((tfhdFlags & 0x01) != 0) {
                        baseDataOffset = data.readLong();
                    }
                    if ((tfhdFlags & 0x02) != 0) {
                        data.skipBytes(4); // sample description index
                    }
                    if ((tfhdFlags & 0x08) != 0) {
                        duration = data.readInt();
                    }
                    if ((tfhdFlags & 0x10) != 0) {
                        size = data.readInt();
                    }
                    if ((tfhdFlags & 0x20) != 0) {
                        sampleFlags = data.readInt();
                    }
                } else if (box.type == Boxes.TFDT && track != null) {
                    int version = data.readUnsignedByte();
                    data.skipBytes(3);
                    decodeTime = version == 1 ? data.readLong() : data.readUnsignedInt();
                } else if (box.type == Boxes.TRUN && track != null) {
                    // The tfdt time is used only once; later truns in the same traf continue from
                    // the track's running decode time.
                    if (decodeTime != -1) {
                        track.nextDecodeTime = decodeTime;
                        decodeTime = -1;
                    }
                    parseTrun(data, track, baseDataOffset, duration, size, sampleFlags);
                }
            }
        }
        // Samples of several tracks interleave in the mdat; read them in file order.
        Collections.sort(pendingSamples, (a, b) -> Long.compare(a.offset, b.offset));
        nextSample = 0;
    }

    private void parseTrun(
            ParsableByteArray trun, Track track, long baseDataOffset, int defaultDuration,
            int defaultSize, int defaultFlags) {
        // The flags say which optional fields appear, in box order: 0x01 a data offset, 0x04
        // first-sample flags, then per sample 0x100 duration, 0x200 size, 0x400 flags and 0x800
        // composition offset. Every field present must be read, or the fields after it would be
        // misread.
        int trunFlags = trun.readInt() & 0xFFFFFF;
        int sampleCount = trun.readUnsignedIntToInt();
        long offset = baseDataOffset;
        if ((trunFlags & 0x01) != 0) {
            offset += trun.readInt();
        }
        int firstSampleFlags = defaultFlags;
        boolean firstSampleFlagsPresent = (trunFlags & 0x04) != 0;
        if (firstSampleFlagsPresent) {
            firstSampleFlags = trun.readInt();
        }
        for (int i = 0; i < sampleCount; i++) {
            int duration = (trunFlags & 0x100) != 0 ? trun.readInt() : defaultDuration;
            int size = (trunFlags & 0x200) != 0 ? trun.readInt() : defaultSize;
            int flags = (trunFlags & 0x400) != 0 ? trun.readInt()
                    : i == 0 && firstSampleFlagsPresent ? firstSampleFlags : defaultFlags;
            int compositionOffset = (trunFlags & 0x800) != 0 ? trun.readInt() : 0;
            // The presentation time is the decode time plus the composition offset, scaled to µs:
            // a decode time of 180000, an offset of 3000 and a timescale of 90000 give 2,033,333
            // µs.
            long timeUs = Util.scaleLargeTimestamp(
                    track.nextDecodeTime + compositionOffset, 1000000, track.timescale);
            // sample_is_non_sync_sample is bit 16 of the sample flags; audio samples are all sync.
            boolean keyFrame = track.type == TRACK_TYPE_AUDIO || (flags & 0x10000) == 0;
            // Sample flags are 1 for a key frame and 0 otherwise.
            pendingSamples.add(new Sample(track, offset, size, timeUs, keyFrame ? 1 : 0));
            // The samples of a trun sit back to back in the file, and each one's decode time
            // follows the previous sample's duration.
            track.nextDecodeTime += duration;
            offset += size;
        }
    }

    private void readSampleOrSkip(ExtractorInput input) throws IOException {
        long position = input.getPosition();
        // Passes over samples whose offset is already behind the read position, and samples of
        // tracks that have no output.
        while (nextSample < pendingSamples.size()
                && (pendingSamples.get(nextSample).offset < position
                        || pendingSamples.get(nextSample).track.output == null)) {
            nextSample++;
        }
        // When no sample is left, or the next one would run past the mdat, the rest of the mdat is
        // skipped and mdatEnd is reset, so the next read starts with a box header.
        if (nextSample == pendingSamples.size()
                || pendingSamples.get(nextSample).offset + pendingSamples.get(nextSample).size > mdatEnd) {
            skip(input, mdatEnd - position);
            mdatEnd = -1;
            return;
        }
        Sample sample = pendingSamples.get(nextSample++);
        // Skips any bytes between the current position and the sample, then reads the whole sample
        // into memory.
        skip(input, sample.offset - position);
        byte[] data = new byte[sample.size];
        input.readFully(data, 0, data.length);
        // With an adjuster, the track time is mapped onto the adjuster's timeline before it is
        // written.
        long timeUs = timestampAdjuster != null
                ? timestampAdjuster.adjustSampleTimestamp(sample.timeUs) : sample.timeUs;
        writeSample(sample.track.output, data, sample.track.nalUnitLengthFieldLength, timeUs, sample.flags);
    }

    /**
     * Writes one sample; with {@code nalUnitLengthFieldLength} above 0 the length fields in front
     * of the NAL units become start codes.
     */
    static void writeSample(
            TrackOutput output, byte[] data, int nalUnitLengthFieldLength, long timeUs, int flags) {
        // Rewrites the sample in place. With 4-byte fields, a field of 00 00 00 05 followed by a
        // 5-byte NAL unit becomes a start code, and the walk moves to position 9. Shorter fields
        // are overwritten with the matching number of trailing start code bytes.
        if (nalUnitLengthFieldLength > 0) {
            int position = 0;
            while (position + nalUnitLengthFieldLength <= data.length) {
                int length = 0;
                for (int i = 0; i < nalUnitLengthFieldLength; i++) {
                    length = (length << 8) | (data[position + i] & 0xFF);
                }
                // Start code and length field have the same size for 4-byte fields, the usual case.
                int codeSize = Math.min(nalUnitLengthFieldLength, NalUnits.START_CODE.length);
                System.arraycopy(NalUnits.START_CODE, NalUnits.START_CODE.length - codeSize,
                        data, position, codeSize);
                position += nalUnitLengthFieldLength + length;
            }
        }
        // The whole rewritten sample goes out as one append, followed by its metadata with offset
        // 0 and no crypto data.
        output.appendData(new ParsableByteArray(data), data.length);
        output.sampleMetadata(timeUs, flags, data.length, 0, null);
    }

    // ---- sidx and emsg ----

    private void parseSidx(ParsableByteArray sidx, long sidxEnd) {
        int version = sidx.readUnsignedByte();
        // The version decides whether the earliest time and the first offset are 32-bit (version
        // 0) or 64-bit.
        sidx.skipBytes(7); // flags and reference id
        long timescale = sidx.readUnsignedInt();
        long earliestTime = version == 0 ? sidx.readUnsignedInt() : sidx.readLong();
        long offset = sidxEnd + (version == 0 ? sidx.readUnsignedInt() : sidx.readLong());
        // Skips the two reserved bytes before the reference count.
        sidx.skipBytes(2);
        int count = sidx.readUnsignedShort();
        int[] sizes = new int[count];
        long[] offsets = new long[count];
        long[] durationsUs = new long[count];
        long[] timesUs = new long[count];
        long time = earliestTime;
        // Updated for every sidx, even after the seek map has been sent, so version 0 emsg times
        // follow the latest segment.
        segmentEarliestTimeUs = Util.scaleLargeTimestamp(earliestTime, 1000000, timescale);
        for (int i = 0; i < count; i++) {
            // The top bit is the reference type and is masked out, leaving a 31-bit size.
            int referenceSize = sidx.readInt() & 0x7FFFFFFF;
            long duration = sidx.readUnsignedInt();
            // Skips the stream access point fields.
            sidx.skipBytes(4);
            sizes[i] = referenceSize;
            offsets[i] = offset;
            timesUs[i] = Util.scaleLargeTimestamp(time, 1000000, timescale);
            // Each duration is the difference of scaled running times, so rounding does not build
            // up: with timescale 3, durations of 1 and 1 give 333333 µs and 333334 µs.
            durationsUs[i] = Util.scaleLargeTimestamp(time + duration, 1000000, timescale) - timesUs[i];
            time += duration;
            offset += referenceSize;
        }
        if (!haveOutputSeekMap) {
            output.onEvent(new ChunkIndex(sizes, offsets, durationsUs, timesUs));
            haveOutputSeekMap = true;
        }
    }

    private void outputEmsg(ParsableByteArray emsg) {
        // With no emsg output at all, the box is not parsed.
        if (emsgTrackOutput == null && additionalEmsgTrackOutput == null) {
            return;
        }
        int version = emsg.readUnsignedByte();
        long timeUs = 0;
        // Version 0 gives a time relative to the segment's earliest time, and version 1 an
        // absolute time. Any other version is written with time 0.
        if (version == 0) {
            emsg.skipBytes(3);
            emsg.readString(); // scheme_id_uri
            emsg.readString(); // value
            long timescale = emsg.readUnsignedInt();
            timeUs = segmentEarliestTimeUs
                    + Util.scaleLargeTimestamp(emsg.readUnsignedInt(), 1000000, timescale);
        } else if (version == 1) {
            emsg.skipBytes(3);
            long timescale = emsg.readUnsignedInt();
            timeUs = Util.scaleLargeTimestamp(emsg.readLong(), 1000000, timescale);
        }
        // The sample is the box after its version and flags, which is where EventMessageDecoder
        // starts reading (scheme_id_uri).
        byte[] sample = Arrays.copyOfRange(emsg.getData(), 4, emsg.limit());
        int size = sample.length;
        if (emsgTrackOutput != null) {
            emsgTrackOutput.appendData(new ParsableByteArray(sample), size);
            // Each emsg sample is marked as a key frame and goes to every emsg output that exists.
            emsgTrackOutput.sampleMetadata(timeUs, 1, size, 0, null);
        }
        if (additionalEmsgTrackOutput != null) {
            additionalEmsgTrackOutput.appendData(new ParsableByteArray(sample), size);
            additionalEmsgTrackOutput.sampleMetadata(timeUs, 1, size, 0, null);
        }
    }

    /**
     * Skips in steps no larger than Integer.MAX_VALUE; zero or a negative count skips nothing.
     */
    private static void skip(ExtractorInput input, long bytes) throws IOException {
        while (bytes > 0) {
            int step = (int) Math.min(bytes, Integer.MAX_VALUE);
            input.skipFully(step);
            bytes -= step;
        }
    }

    /**
     * Reads a big-endian 32-bit value starting at the offset.
     */
    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16
                | (data[offset + 2] & 0xFF) << 8 | (data[offset + 3] & 0xFF);
    }

    private static long readUnsignedInt(byte[] data, int offset) {
        return readInt(data, offset) & 0xFFFFFFFFL;
    }

    /** A track of the movie and its running state. */
    static final class Track {
        final int id;
        int type;
        int timescale;
        @Nullable Format3 format;
        @Nullable TrackOutput output;
        int defaultDuration;
        int defaultSize;
        int defaultFlags;
        /**
         * Running decode time in the track's timescale; tfdt sets it, and each sample's duration
         * advances it.
         */
        long nextDecodeTime;
        /** 0 unless the samples are length-prefixed NAL units. */
        int nalUnitLengthFieldLength;

        Track(int id, int type) {
            this.id = id;
            this.type = type;
        }
    }

    private static final class Sample {
        final Track track;
        /**
         * An absolute file offset; readSampleOrSkip compares it with the input position.
         */
        final long offset;
        final int size;
        final long timeUs;
        /**
         * 1 for a key frame, 0 otherwise.
         */
        final int flags;

        Sample(Track track, long offset, int size, long timeUs, int flags) {
            this.track = track;
            this.offset = offset;
            this.size = size;
            this.timeUs = timeUs;
            this.flags = flags;
        }
    }

    /** A box inside a parsed parent: where its body starts and where it ends. */
    static final class Box {
        final int type;
        /**
         * bodyStart and end are indices into the parent's byte array; bodyStart is just past the
         * 8-byte header.
         */
        final int bodyStart;
        final int end;

        Box(int type, int bodyStart, int end) {
            this.type = type;
            this.bodyStart = bodyStart;
            this.end = end;
        }

        /** The body, skipping {@code skip} bytes, as a reader of its own. */
        ParsableByteArray data(ParsableByteArray parent, int skip) {
            // A second reader over the same array, limited to the box's end, so reads cannot run
            // into the next box.
            ParsableByteArray data = new ParsableByteArray(parent.getData(), end);
            data.setPosition(bodyStart + skip);
            return data;
        }

        /** The boxes from {@code start} to {@code end} of {@code parent}. */
        static List<Box> children(ParsableByteArray parent, int start, int end) {
            ArrayList<Box> boxes = new ArrayList<>();
            int position = start;
            // A size below 8, which includes 0 and 1, or a box overrunning end stops the walk; the
            // boxes found so far are returned.
            while (position + 8 <= end) {
                // Moves the parent's position as a side effect; the callers read children only
                // through data, which has its own position.
                parent.setPosition(position);
                int size = parent.readInt();
                int type = parent.readInt();
                if (size < 8 || position + size > end) {
                    break;
                }
                boxes.add(new Box(type, position + 8, position + size));
                position += size;
            }
            return boxes;
        }
    }

    /** Box types (four character codes). */
    static final class Boxes {
        static final int FTYP = 0x66747970;
        static final int STYP = 0x73747970;
        static final int MOOV = 0x6d6f6f76;
        static final int MVHD = 0x6d766864;
        static final int MVEX = 0x6d766578;
        static final int MEHD = 0x6d656864;
        static final int TREX = 0x74726578;
        static final int TRAK = 0x7472616b;
        static final int TKHD = 0x746b6864;
        static final int MDIA = 0x6d646961;
        static final int MDHD = 0x6d646864;
        static final int HDLR = 0x68646c72;
        static final int MINF = 0x6d696e66;
        static final int STBL = 0x7374626c;
        static final int STSD = 0x73747364;
        static final int MOOF = 0x6d6f6f66;
        static final int TRAF = 0x74726166;
        static final int TFHD = 0x74666864;
        static final int TFDT = 0x74666474;
        static final int TRUN = 0x7472756e;
        static final int MDAT = 0x6d646174;
        static final int SIDX = 0x73696478;
        static final int EMSG = 0x656d7367;
        static final int HANDLER_SOUN = 0x736f756e;
        static final int HANDLER_VIDE = 0x76696465;
        static final int HANDLER_TEXT = 0x74657874;
        static final int HANDLER_SBTL = 0x7362746c;
        static final int HANDLER_SUBT = 0x73756274;
        static final int HANDLER_META = 0x6d657461;

        /**
         * The only leaf boxes that are read into memory; every other non-container box is skipped.
         */
        static boolean isLeafOfInterest(int type) {
            return type == SIDX || type == EMSG;
        }
    }

    /** Reads the first sample description of a track into its format. */
    static final class SampleEntries {
        private static final int AVCC = 0x61766343;
        private static final int HVCC = 0x68766343;
        private static final int ESDS = 0x65736473;
        private static final int ST3D = 0x73743364;
        private static final int SV3D = 0x73763364;
        private static final int PROJ = 0x70726f6a;

        /**
         * Sets the MIME type from the entry type. Video children start 86 bytes into the entry.
         * For audio, the version at byte 16 sets how many extra bytes come before the children: 16
         * for version 1, 36 for version 2. Other track types get only a MIME type.
         */
        static void parse(int entryType, ParsableByteArray data, int entryStart, int entryEnd,
                int trackType, Format3.Builder format, Track track) {
            String mimeType = mimeTypeOf(entryType);
            format.setSampleMimeType(mimeType);
            int childrenStart;
            if (trackType == TRACK_TYPE_VIDEO) {
                childrenStart = entryStart + 86;
            } else if (trackType == TRACK_TYPE_AUDIO) {
                data.setPosition(entryStart + 16);
                int version = data.readUnsignedShort();
                data.setPosition(entryStart + 24);
                format.setChannelCount(data.readUnsignedShort());
                data.setPosition(entryStart + 32);
                // Reads only the integer half of the 16.16 fixed-point sample rate, for example
                // 44100.
                format.setSampleRate(data.readUnsignedShort());
                childrenStart = entryStart + 36 + (version == 1 ? 16 : version == 2 ? 36 : 0);
            } else {
                return;
            }
            for (Box box : Box.children(data, childrenStart, entryEnd)) {
                ParsableByteArray body = box.data(data, 0);
                if (box.type == AVCC) {
                    track.nalUnitLengthFieldLength = parseAvcC(body, format);
                } else if (box.type == HVCC) {
                    track.nalUnitLengthFieldLength = parseHvcC(body, format);
                } else if (box.type == ESDS) {
                    parseEsds(body, format);
                } else if (box.type == ST3D) {
                    body.skipBytes(4);
                    int mode = body.readUnsignedByte();
                    // Modes 0 to 3 are kept; any other value becomes -1.
                    format.setStereoMode(mode <= 3 ? mode : -1);
                } else if (box.type == SV3D) {
                    for (Box child : Box.children(data, box.bodyStart, box.end)) {
                        if (child.type == PROJ) {
                            // Copies the proj box together with its 8-byte header into the
                            // projection data.
                            int start = child.bodyStart - 8;
                            byte[] proj = new byte[child.end - start];
                            System.arraycopy(data.getData(), start, proj, 0, proj.length);
                            format.setProjectionData(proj);
                        }
                    }
                }
            }
        }

        /** Reads an AVC decoder configuration into the format; returns the NAL length field size. */
        static int parseAvcC(ParsableByteArray body, Format3.Builder format) {
            body.skipBytes(4);
            // Skips the version, profile, compatibility and level bytes; the low two bits plus one
            // give the length field size, so 0xFF gives 4.
            int nalUnitLengthFieldLength = (body.readUnsignedByte() & 0x3) + 1;
            List<byte[]> initializationData = new ArrayList<>();
            // The SPS count is in the low 5 bits. Each SPS and each PPS becomes its own
            // initialization entry, with a start code in front.
            int spsCount = body.readUnsignedByte() & 0x1F;
            for (int i = 0; i < spsCount; i++) {
                initializationData.add(readNalUnit(body));
            }
            int ppsCount = body.readUnsignedByte();
            for (int i = 0; i < ppsCount; i++) {
                initializationData.add(readNalUnit(body));
            }
            format.setInitializationData(initializationData);
            return nalUnitLengthFieldLength;
        }

        /** Reads an HEVC decoder configuration into the format; returns the NAL length field size. */
        static int parseHvcC(ParsableByteArray body, Format3.Builder format) {
            // Skips to the byte that holds the length field size; all NAL units of all arrays are
            // joined into a single initialization entry.
            body.skipBytes(21);
            int nalUnitLengthFieldLength = (body.readUnsignedByte() & 0x3) + 1;
            java.io.ByteArrayOutputStream csd = new java.io.ByteArrayOutputStream();
            int arrays = body.readUnsignedByte();
            for (int i = 0; i < arrays; i++) {
                body.skipBytes(1); // NAL unit type
                int count = body.readUnsignedShort();
                for (int j = 0; j < count; j++) {
                    byte[] nalUnit = readNalUnit(body);
                    csd.write(nalUnit, 0, nalUnit.length);
                }
            }
            format.setInitializationData(Collections.singletonList(csd.toByteArray()));
            return nalUnitLengthFieldLength;
        }

        private static byte[] readNalUnit(ParsableByteArray data) {
            // A 16-bit length, then the unit itself, which is returned with the start code placed
            // in front.
            int length = data.readUnsignedShort();
            byte[] nalUnit = new byte[NalUnits.START_CODE.length + length];
            System.arraycopy(NalUnits.START_CODE, 0, nalUnit, 0, NalUnits.START_CODE.length);
            data.readBytes(nalUnit, NalUnits.START_CODE.length, length);
            return nalUnit;
        }

        /** The object type of the decoder configuration and its decoder specific info. */
        private static void parseEsds(ParsableByteArray esds, Format3.Builder format) {
            esds.skipBytes(4);
            // Expects tag 0x03, the ES descriptor. Its flags may add a 2-byte dependency id
            // (0x80), a length-prefixed URL (0x40) or a 2-byte OCR id (0x20).
            if (esds.readUnsignedByte() != 0x03) {
                return;
            }
            readExpandableSize(esds);
            esds.skipBytes(2); // ES_ID
            int flags = esds.readUnsignedByte();
            if ((flags & 0x80) != 0) {
                esds.skipBytes(2);
            }
            if ((flags & 0x40) != 0) {
                esds.skipBytes(esds.readUnsignedByte());
            }
            if ((flags & 0x20) != 0) {
                esds.skipBytes(2);
            }
            // Expects tag 0x04, the decoder configuration. Object types 0x6B and 0x69 are set as
            // audio/mpeg with no initialization data.
            if (esds.readUnsignedByte() != 0x04) {
                return;
            }
            readExpandableSize(esds);
            int objectType = esds.readUnsignedByte();
            if (objectType == 0x6B || objectType == 0x69) {
                format.setSampleMimeType("audio/mpeg");
                return;
            }
            // Skips the stream type, buffer size and the maximum and average bitrates, 12 bytes in
            // all. Tag 0x05 then carries the decoder specific info.
            esds.skipBytes(12);
            if (esds.bytesLeft() > 0 && esds.readUnsignedByte() == 0x05) {
                byte[] decoderSpecificInfo = new byte[readExpandableSize(esds)];
                esds.readBytes(decoderSpecificInfo, 0, decoderSpecificInfo.length);
                format.setInitializationData(Collections.singletonList(decoderSpecificInfo));
            }
        }

        private static int readExpandableSize(ParsableByteArray data) {
            int b = data.readUnsignedByte();
            int size = b & 0x7F;
            // Each byte adds 7 bits while its top bit is set: 0x81 0x22 gives (1 << 7) | 0x22 =
            // 162.
            while ((b & 0x80) != 0) {
                b = data.readUnsignedByte();
                size = (size << 7) | (b & 0x7F);
            }
            return size;
        }

        @Nullable
        private static String mimeTypeOf(int entryType) {
            // An unknown entry type returns null, which leaves the format with no sample MIME
            // type.
            switch (entryType) {
                case 0x61766331: // avc1
                case 0x61766333: // avc3
                    return "video/avc";
                case 0x68766331: // hvc1
                case 0x68657631: // hev1
                    return "video/hevc";
                case 0x76703039: // vp09
                    return "video/x-vnd.on2.vp9";
                case 0x61763031: // av01
                    return "video/av01";
                case 0x6d703476: // mp4v
                    return "video/mp4v-es";
                case 0x6d703461: // mp4a
                    return "audio/mp4a-latm";
                case 0x61632d33: // ac-3
                    return "audio/ac3";
                case 0x65632d33: // ec-3
                    return "audio/eac3";
                case 0x4f707573: // Opus
                    return "audio/opus";
                case 0x664c6143: // fLaC
                    return "audio/flac";
                case 0x2e6d7033: // .mp3
                    return "audio/mpeg";
                case 0x77767474: // wvtt
                    return "text/vtt";
                case 0x73747070: // stpp
                    return "application/ttml+xml";
                case 0x74783367: // tx3g
                    return "application/x-quicktime-tx3g";
                case 0x63363038: // c608
                    return "application/cea-608";
                default:
                    return null;
            }
        }
    }
}
