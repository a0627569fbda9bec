package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Seeks in an Ogg stream by the granule (playback position) of its pages.
 */
@Deprecated
public final class OggSeeker implements Seeker {

  /**
   * Target within this many granules after a probed page's granule counts as close enough; the
   * remainder is found by linear page skipping.
   */
  public static final int MATCH_RANGE = 72000;
  /**
   * Once the byte search range is below this, bisection stops and the remaining pages are scanned
   * linearly.
   */
  public static final int MATCH_BYTE_RANGE = 100000;
  /**
   * Subtracted from the seek map's estimate so the returned position tends to land before the
   * target rather than past it.
   */
  public static final int DEFAULT_OFFSET = 30000;

  public static final int STATE_SEEK = 2;
  public static final int STATE_SKIP = 3;
  public static final int STATE_IDLE = 4;
  public static final int STATE_READ_HEADER = 0;
  public static final int STATE_READ_PAYLOAD = 1;

  public final BaseExtractor streamReader;
  public final PageHeader pageHeader = new PageHeader();
  public final long startOffset;
  public final long endOffset;

  public long totalGranules;
  public long targetGranule;

  public long searchLowGranule;

  public long searchLowPosition;

  public long searchHighGranule;

  public long searchHighPosition;

  public long positionBeforeSeekToEnd;
  public int state;

  /**
   * Constructs an {@code OggSeeker}
   *
   * @param streamReader Converts between time and granules.
   * @param startOffset Start position of the stream
   * @param endPosition End position of the stream
   * @param firstPayloadPageSize Size of the first payload page, in bytes
   * @param firstPayloadPageGranule Granule of the last page, used when it is already known
   * @param isLastPage True if the first payload page is the last page
   */
  public OggSeeker(BaseExtractor streamReader, long startOffset, long endPosition,
      long firstPayloadPageSize, long firstPayloadPageGranule, boolean isLastPage) {
    Assertions.checkArgument(startOffset >= 0 && endPosition > startOffset);
    this.streamReader = streamReader;
    this.startOffset = startOffset;
    this.endOffset = endPosition;
    // The granule total is already known when the payload covers the whole stream or the first
    // payload page is also the last, so no end-of-stream scan is needed.
    if (firstPayloadPageSize == endPosition - startOffset || isLastPage) {
      this.totalGranules = firstPayloadPageGranule;
      state = STATE_IDLE;
    } else {
      state = STATE_READ_HEADER;
    }
  }

  @Override
  public long read(ExtractorInput input) throws IOException {
    switch (state) {
      case STATE_READ_HEADER:
        // Returned after the scan so reading resumes here.
        positionBeforeSeekToEnd = input.getPosition();
        state = STATE_READ_PAYLOAD;
        // Start of the last possible page: maximum page header plus payload size
        long lastPossiblePageStart = endOffset - 65307L;
        // Within one maximum page of the end (27 + 255 + 255 * 255 = 65307 bytes), the scan falls
        // through and runs from the current position.
        if (lastPossiblePageStart > positionBeforeSeekToEnd) {
          return lastPossiblePageStart;
        }
        //$FALL-THROUGH$
      case STATE_READ_PAYLOAD:
        totalGranules = findLastPageGranule(input);
        state = STATE_IDLE;
        return positionBeforeSeekToEnd;
      case STATE_SEEK:
        long position = searchForTargetPage(input);
        if (position != -1) {
          return position;
        }
        state = STATE_SKIP;
        //$FALL-THROUGH$
      case STATE_SKIP:
        skipToPageOfTargetGranule(input);
        state = STATE_IDLE;
        // Offset back to granule
        return -(searchLowGranule + 2);

      case STATE_IDLE:
        break;

      default:
        throw new IllegalStateException();
    }
    return -1;
  }

  /**
   * Moves forward page by page until a page's granule exceeds the target. The search-low fields
   * then point at the start of that page, which holds the target.
   */
  private void skipToPageOfTargetGranule(ExtractorInput input) throws IOException {
    while (true) {
      pageHeader.skipToNextPage(input);
      pageHeader.populate(input, false);
      if (pageHeader.granule > targetGranule) {
        break;
      }
      input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
      searchLowPosition = input.getPosition();
      searchLowGranule = pageHeader.granule;
    }
    // The header of the stopping page was only peeked, so it stays unread.
    input.resetPeekPosition();
  }

  /** Retrieves the granule of the last page. */
  @VisibleForTesting
  public long findLastPageGranule(ExtractorInput input) throws IOException {
    // Throws EOFException when no page can be found at all. Otherwise returns the granule of the
    // last complete page before the end-of-stream flag, the end offset, an invalid header or a
    // truncated page.
    pageHeader.reset();
    if (!pageHeader.skipToNextPage(input)) {
      throw new EOFException();
    }
    pageHeader.populate(input, false);

    input.skipFully(pageHeader.headerSize + pageHeader.bodySize);
    long granule = pageHeader.granule;
    // 0x04 is the Ogg end-of-stream header flag.
    while ((pageHeader.type & 0x04) != 4 && pageHeader.skipToNextPage(input)
        && input.getPosition() < endOffset && pageHeader.populate(input, true)) {
      if (!OggUtil.skipPage(input, pageHeader.headerSize + pageHeader.bodySize)) {
        break;
      }
      granule = pageHeader.granule;
    }
    return granule;
  }

  @Override
  public void startSeek(long timeUs) {
    // Clamped into [0, totalGranules - 1] and the search bounds reset to the whole stream.
    targetGranule = Util.constrainValue(timeUs, 0, totalGranules - 1);
    state = STATE_SEEK;
    searchLowPosition = startOffset;
    searchLowGranule = 0;
    searchHighPosition = endOffset;
    searchHighGranule = totalGranules;
  }

  @Override
  @Nullable
  public OggSeekMap createSeekMap() {
    // No seek map when the total is 0, since the seek map divides by it.
    return totalGranules != 0 ? new OggSeekMap() : null;
  }

  /**
   * Given a {@code targetGranule}, {@link #searchForTargetPage(ExtractorInput)} either returns the
   * position of the start of its containing page, or finds a position close enough for {@link
   * #skipToPageOfTargetGranule(ExtractorInput)} to skip the rest. {@code searchLowPosition} and
   * {@code searchHighPosition} are updated after each iteration and approach each other until
   * {@code targetGranule} is contained within the range [granuleFromPosition(searchLowPosition),
   * granuleFromPosition(searchHighPosition)]. This is the range of granules spanned by the page
   * starting at {@code searchLowPosition}. To skip the rest of the page, {@link
   * #skipToPageOfTargetGranule(ExtractorInput)} finds the page that {@code targetGranule} is
   * contained within by scanning through the rest of {@code searchLowPosition}'s page.
   */
  private long searchForTargetPage(ExtractorInput input) throws IOException {
    // Bounds have met, so linear skipping takes over.
    if (searchLowPosition == searchHighPosition) {
      return -1;
    }
    long currentPosition = input.getPosition();
    if (!pageHeader.skipToPage(input, searchHighPosition)) {
      // might have read some bytes but no valid page header
      // can be found in the rest of the stream
      if (searchLowPosition == currentPosition) {
        throw new IOException("No ogg page can be found.");
      }
      return searchLowPosition;
    }

    pageHeader.populate(input, false);
    input.resetPeekPosition();
    // figure out the granule segment that the target granule is in
    long granuleDistance = targetGranule - pageHeader.granule;
    // and the (whole) page size
    int pageSize = pageHeader.headerSize + pageHeader.bodySize;
    // The probed page is at or shortly before the target.
    if (0 <= granuleDistance && granuleDistance < MATCH_RANGE) {
      return -1;
    } else if (granuleDistance < 0) {
      // The page is past the target, so the upper bound moves to where this probe began.
      searchHighPosition = currentPosition;
      searchHighGranule = pageHeader.granule;
    } else {
      // The page is before the target, so the lower bound moves to just after it.
      searchLowPosition = input.getPosition() + pageSize;
      searchLowGranule = pageHeader.granule;
    }

    // now do a scaled search for the target page in the refined search range
    if (searchHighPosition - searchLowPosition < MATCH_BYTE_RANGE) {
      searchHighPosition = searchLowPosition;
      return searchLowPosition;
    }
    // Steps back one page size, or two when the target lies behind, so the estimate tends to land
    // before the target page. Then it interpolates linearly. For example, a distance of 10000
    // granules over 1,000,000 bytes and 100,000 granules moves 100,000 bytes, clamped to [low,
    // high - 1].
    long offset = pageSize * (granuleDistance <= 0 ? 2L : 1L);
    long nextPosition = (input.getPosition() - offset)
        + ((granuleDistance * (searchHighPosition - searchLowPosition))
            / (searchHighGranule - searchLowGranule));
    return Util.constrainValue(nextPosition, searchLowPosition, searchHighPosition - 1);
  }

  public final class OggSeekMap implements SeekMap {

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
      // Linear estimate. Granule 50,000 of 100,000 in a 1,000,000-byte stream starting at 0 gives
      // 500,000 - 30,000 = 470,000, clamped to [startOffset, endOffset - 1].
      long granule = streamReader.timeUsToGranule(timeUs);
      // BigInteger keeps the product from overflowing
      long approxBytesPerFrame = BigInteger.valueOf(granule)
          .multiply(BigInteger.valueOf(endOffset - startOffset))
          .divide(BigInteger.valueOf(totalGranules))
          .longValue();
      long position = startOffset + approxBytesPerFrame - DEFAULT_OFFSET;
      position = Util.constrainValue(position, startOffset, endOffset - 1);
      return new SeekMap.SeekPoints(
          new SeekPoint(timeUs, position));
    }

    @Override
    public boolean isSeekable() {
      return true;
    }

    @Override
    public long getDurationUs() {
      return streamReader.granuleToTimeUs(totalGranules);
    }
  }

}
