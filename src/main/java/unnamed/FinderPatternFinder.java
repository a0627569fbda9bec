package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class attempts to find patterns of three equally sized sections
 * (black, white, black) within a region of a {@link BitMatrix}.</p>
 *
 * <p>Candidates are checked horizontally and then vertically against the expected
 * module size.</p>
 */
public final class FinderPatternFinder {

  public final BitMatrix image;
  /**
   * Grows across calls to find and is never cleared here, so a later find also sees earlier
   * candidates.
   */
  public final List<Point3D> possibleCenters;
  public final int startX;
  public final int startY;
  public final int width;
  public final int height;
  public final float moduleSize;
  /**
   * Scratch buffer for crossCheckVertical only. Each call overwrites it, so one instance cannot
   * run two cross-checks at once.
   */
  public final int[] stateCount;
  public final ResultPointCallback resultPointCallback;

  /**
   * @param image the image to search
   * @param startX left column of the region to search
   * @param startY top row of the region to search
   * @param width width of the region to search
   * @param height height of the region to search
   * @param moduleSize The size of a module of the expected pattern.
   * @param resultPointCallback notified of each new candidate, may be {@code null}
   */
  public FinderPatternFinder(BitMatrix image,
                             int startX, int startY,
                             int width, int height,
                             float moduleSize,
                             ResultPointCallback resultPointCallback) {
    this.image = image;
    this.possibleCenters = new ArrayList<>(5);
    this.startX = startX;
    this.startY = startY;
    this.width = width;
    this.height = height;
    this.moduleSize = moduleSize;
    this.stateCount = new int[3];
    this.resultPointCallback = resultPointCallback;
  }

  /**
   * This method attempts to find a pattern by scanning rows outwards from the
   * middle of the region. A candidate confirmed twice is returned at once. If
   * none is confirmed, the first candidate found is returned.
   *
   * @throws PreallocatedException if no candidate was found at all
   */
  public Point3D find() throws PreallocatedException {
    int minimumX = startX;
    int searchWidth = this.width;
    int searchHeight = this.height;
    int maximumX = startX + searchWidth;
    int y = startY + searchHeight / 2;
    // This is a local array, separate from the field. handlePossibleCenter calls
    // crossCheckVertical, which overwrites the field while this row's counts are still needed.
    int[] stateCount = new int[3];

    // For rows
    for (int rows_searched = 0; rows_searched < searchHeight; rows_searched++) {
      // Shift the rows we look at outwards, alternating below and above the middle
      int row = (rows_searched & 0x01) == 0 ? (rows_searched + 1) / 2 : -((rows_searched + 1) / 2);
      // Offsets run 0, -1, +1, -2, +2, and so on. For example, height 4 with y = startY + 2 visits
      // rows startY+2, +1, +3, +0.
      row += y;

      // Reset the state count instead of re-allocating everything.
      // More efficient memory-wise and GC-wise.
      stateCount[0] = 0;
      stateCount[1] = 0;
      stateCount[2] = 0;
      int x = minimumX;

      // Skip anything not black
      while (x < maximumX && !image.get(x, row)) {
        x++;
      }
      // Counts are [white before, black, white after]. The first black run lands in slot 1 with
      // slot 0 still 0, so it cannot match until a later white-black-white run forms.
      int currentState = 0;
      // Count each section in the horizontal search along x
      while (x < maximumX) {
        if (image.get(x, row)) { // Compute the pattern case by case

          if (currentState == 1) {
            stateCount[1]++;
          } else if (currentState == 2) {
            // We're in the counting "3rd stage"
            if (foundPatternCross(stateCount)) {
              Point3D center = handlePossibleCenter(stateCount, row, x);
              if (center != null) return center;
            }

            // Slide the window whether or not a candidate held. The trailing white run becomes the
            // leading one, and the current pixel starts the next black run.
            stateCount[0] = stateCount[2];
            stateCount[1] = 1;
            stateCount[2] = 0;
            currentState = 1;
          } else {
            // Base Case: In first stage, increment it like normal.
            currentState++;
            stateCount[currentState]++;
          }
        } else { // counting white pixels
          if (currentState == 1) { // counting black pixels
            currentState++;
          }
          stateCount[currentState]++;
        }
        x++;
      }
      // A row that ends inside the trailing white run gets one more check, with the region edge as
      // its end.
      if (foundPatternCross(stateCount)) {
        Point3D center = handlePossibleCenter(stateCount, row, maximumX);
        if (center != null) return center;
      }

    }
    // There was no pattern confirmed:
    if (possibleCenters.isEmpty()) {
      throw PreallocatedException.getInstance();
    } else {
      // There could be multiple candidates, but we only pull out one.
      return possibleCenters.get(0);
    }
  }

  /**
   * Counts the sections above and below the given row in the given column and returns
   * the vertical center of the pattern, or {@code NaN} if the counts don't fit.
   */
  public final float crossCheckVertical(int startI, int centerJ,
                                   int maxCount,
                                   int originalStateCountTotal) {
    BitMatrix image = this.image;
    int maxY = image.getHeight();
    // Reuse the shared buffer rather than reallocate
    int[] stateCount = this.stateCount;
    stateCount[0] = 0;
    stateCount[1] = 0;
    stateCount[2] = 0;

    // Start counting up from center
    int y = startI;

    // The count can pass maxCount by one before the break; the check below rejects that.
    while (y >= 0 && image.get(centerJ, y)) {
      if (stateCount[1] > maxCount) {
        break;
      }
      stateCount[1]++;
      y--;
    }
    // If we found the first part of the pattern, search past the top
    if (y < 0 || stateCount[1] > maxCount) {
      // A black run reaching the top edge has no white above it.
      return Float.NaN;
    }
    // This white run may end at the image top without rejecting.
    while (y >= 0 && !image.get(centerJ, y)) {
      if (stateCount[0] > maxCount) {
        break;
      }
      stateCount[0]++;
      y--;
    }
    if (stateCount[0] > maxCount) {
      return Float.NaN;
    }

    // Now also count down from center
    y = startI + 1;
    while (y < maxY && image.get(centerJ, y)) {
      if (stateCount[1] > maxCount) {
        break;
      }
      stateCount[1]++;
      y++;
    }
    // If we found the first part of the pattern, search past the bottom
    if (y == maxY || stateCount[1] > maxCount) {
      // A black run reaching the bottom edge is rejected, but the white run below may run to maxY.
      return Float.NaN;
    }
    while (y < maxY && !image.get(centerJ, y)) {
      if (stateCount[2] > maxCount) {
        break;
      }
      stateCount[2]++;
      y++;
    }
    if (stateCount[2] > maxCount) {
      return Float.NaN;
    }

    int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2];
    // The vertical total must be within 40% of the horizontal one, kept in integers. With 9,
    // totals 6 to 12 pass.
    if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
      return Float.NaN;
    }

    // y is one past the lower white run, as centerFromEnd expects.
    return foundPatternCross(stateCount) ? centerFromEnd(stateCount, y) :  Float.NaN;
  }

  /**
   * Given the section counts and the position just past their end, returns the center
   * of the middle section.
   */
  public static float centerFromEnd(int[] stateCount, int end) {
    // For counts 3, 3, 3 ending at 20, black covers 14 to 16, so 17 - 1.5 = 15.5, the middle of
    // [14, 17).
    return (end - stateCount[2]) - stateCount[1] / 2.0f;
  }


  /**
   * Returns whether every section is within half a module size of the expected module size.
   */
  public final boolean foundPatternCross(int[] stateCount) {
    float moduleSize = this.moduleSize;
    float maxVariance = moduleSize / 2.0f;
    for (int i = 0; i < 3; i++) {
      // The bound is strict: moduleSize 4 accepts 3 to 5 but not 2 or 6. A zero count always
      // fails, and a moduleSize of zero or less never matches.
      if (Math.abs(moduleSize - stateCount[i]) >= maxVariance) {
        return false;
      }
    }
    return true;
  }

  /**
   * <p>This is called when a horizontal scan finds a possible pattern. It will
   * look for a vertical pattern of the given module size.</p>
   *
   * @param stateCount reading state module counts from horizontal scan
   * @param i row where pattern may be found
   * @param j end of possible pattern in row
   * @return the known candidate combined with this one if both are about the same,
   *    otherwise {@code null}
   */
  public final Point3D handlePossibleCenter(int[] stateCount, int i, int j) {
    int totalModuleSize = stateCount[0] + stateCount[1] + stateCount[2];
    float centerJ = centerFromEnd(stateCount, j);
    // The column is truncated to an int, and maxCount is twice the black run width.
    float centerI = crossCheckVertical(i, (int) centerJ, 2 * stateCount[1], totalModuleSize);
    if (!Float.isNaN(centerI)) {
      float estimatedModuleSize = (float) (stateCount[0] + stateCount[1] + stateCount[2]) / 3.0f;
      for (Point3D center : possibleCenters) {
        // Look for about the same center and module size:
        if (center.isWithinTolerance(estimatedModuleSize, centerI, centerJ)) {
          // A second sighting near a known candidate is returned at once, which ends find.
          return center.midpoint(centerI, centerJ, estimatedModuleSize);
        }
      }

      // No match yet, record this point as a new candidate.
      Point3D point = new Point3D(centerJ, centerI, estimatedModuleSize);
      // Only new candidates reach the callback; merged ones do not.
      possibleCenters.add(point);
      if (resultPointCallback != null) {
        resultPointCallback.foundPossibleResultPoint(point);
      }
    }
    return null;
  }

}
