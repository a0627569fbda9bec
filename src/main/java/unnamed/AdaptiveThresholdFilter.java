package unnamed;

/**
 * Binarizer that computes a black point for each 8x8 block of pixels and thresholds every block
 * against the average black point of the surrounding 5x5 blocks. Images smaller than
 * {@link #MIN_DIMENSION} in either axis are handled by the superclass.
 */
public final class AdaptiveThresholdFilter extends BaseBinarizer {

  // This class uses 5x5 blocks to compute local luminance, where each block is 8x8 pixels.
  // So this is the smallest dimension in each axis we can accept.
  public static final int BLOCK_SIZE_POWER = 3;
  /**
   * 5 blocks × 8 pixels = 40, the smallest image a full 5x5 neighbourhood fits into.
   */
  public static final int MIN_DIMENSION = 40;
  public static final int CONTRAST_THRESHOLD = 24; 
  public static final int BLOCK_SIZE = 1 << BLOCK_SIZE_POWER; // ...0100...00
  public static final int BLOCK_MASK = BLOCK_SIZE - 1; // ...0011...11
  public BitMatrix bitMatrix;

  public AdaptiveThresholdFilter(PixelGrid source) {
    super(source);
  }
  
  // Thresholds each block against the average black point of its 5x5 neighborhood.
  public static void binarize(byte[] luminances,
                               int subWidth,
                               int subHeight,
                               int dataWidth,
                               int dataHeight,
                               int[][] blackPoints,
                               BitMatrix matrix) {
    // Offsets are clamped so the last partial block overlaps its neighbour instead of reading past
    // the edge. For width 45 the sixth block starts at 37, not 40.
    int maxYOffset = dataHeight - BLOCK_SIZE;
    int maxXOffset = dataWidth - BLOCK_SIZE;
    for (int y = 0; y < subHeight; y++) {
      int yoffset = y << BLOCK_SIZE_POWER;
      if (yoffset > maxYOffset) {
        yoffset = maxYOffset;
      }
      // Keeps the 5x5 window centre between 2 and count − 3, so every top + z and left ± 2 index
      // stays inside blackPoints.
      int top = AdaptiveThresholdFilter.clampWindow(y, subHeight - 3);
      for (int x = 0; x < subWidth; x++) {
        int xoffset = x << BLOCK_SIZE_POWER;
        if (xoffset > maxXOffset) {
          xoffset = maxXOffset;
        }
        int left = AdaptiveThresholdFilter.clampWindow(x, subWidth - 3);
        int sum = 0;
        for (int z = -2; z <= 2; z++) {
          int[] blackRow = blackPoints[top + z];
          sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
        }
        int average = sum / 25;
        thresholdBlock(luminances, xoffset, yoffset, average, dataWidth, matrix);
      }
    }
  }

  /**
   * For 6 blocks, indices 0 and 1 map to 2, and indices 4 and 5 map to 3.
   */
  public static int clampWindow(int index, int limit) {
    return index >= 2 
    ? Math.min(index, limit) 
    : 2;
  }

  /**
   * Marks as black every pixel at or below the threshold. The & 0xff reads the signed bytes as
   * 0–255.
   */
  public static void thresholdBlock(byte[] luminances, int xoffset, int yoffset, int threshold,
                                     int stride, BitMatrix matrix) {
    for (int y = 0, offset = yoffset * stride + xoffset;
         y < BLOCK_SIZE;
         y++, offset += stride) {
      for (int x = 0; x < BLOCK_SIZE; x++) {
        int pixel = luminances[offset + x] & 0xff;
        if (pixel <= threshold) {
          matrix.set(xoffset + x, yoffset + y);
        }
      }
    }
  }

  // Calculates a single black point for each block of pixels and saves it away.
  public static int[][] computeBlockThresholds(
    final byte[] luminances,
    final int subWidth,
    final int subHeight,
    final int dataWidth,
    final int dataHeight) {
    int maxYOffset = dataHeight - BLOCK_SIZE;
    int maxXOffset = dataWidth - BLOCK_SIZE;
    int[][] blackPoints = new int[subHeight][subWidth];
    for (int y = 0; y < subHeight; y++) {
      int yoffset = y << BLOCK_SIZE_POWER;
      if (yoffset > maxYOffset) {
        yoffset = maxYOffset;
      }
      for (int x = 0; x < subWidth; x++) {
        int minimum = 0xFF;
        int maximum = 0;
        int sum = 0;        
        int xoffset = x << BLOCK_SIZE_POWER;
        if (xoffset > maxXOffset) {
          xoffset = maxXOffset;
        }
        int offset = yoffset * dataWidth + xoffset;

        for (int yy = 0; yy < BLOCK_SIZE; yy++) {
          for (int xx = 0; xx < BLOCK_SIZE; xx++) {
            int pixel = luminances[offset + xx] & 0xFF;
            sum += pixel;
            if (pixel < minimum) {
              minimum = pixel;
            }
            if (pixel > maximum) {
              maximum = pixel;
            }
          }
          // Contrast is high enough: just sum the remaining rows.
          if (maximum - minimum > CONTRAST_THRESHOLD) {
            for (yy++, offset += dataWidth; yy < BLOCK_SIZE; yy++, offset += dataWidth) {
              for (int xx = 0; xx < BLOCK_SIZE; xx++) {
                sum += luminances[offset + xx] & 0xFF;
              }
            }
          }
          offset += dataWidth;
        }
        // Shifting by 6 divides by the 64 pixels in an 8x8 block.
        int average = sum >> (BLOCK_SIZE_POWER + BLOCK_SIZE_POWER);
        // A flat block gets half its minimum as its black point. It is raised to the weighted
        // neighbour value (up + 2 × left + up-left) / 4 when the minimum is below that value. This
        // needs the neighbours above and to the left, so rows and columns are filled in order.
        if (maximum - minimum <= CONTRAST_THRESHOLD) {
          average = minimum / 2;          
          if (y > 0 && x > 0) {
            int neighbourSum = blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1];            
            if (minimum < (neighbourSum / 4)) {
              average = neighbourSum / 4;
            }
          }
        }
        blackPoints[y][x] = average;
      }
    }
    return blackPoints;
  }

  @Override
  public TileDecoder withSource(PixelGrid source) {
    return new AdaptiveThresholdFilter(source);
  }

  /**
   * Calculates the final BitMatrix once for all requests.
   */
  @Override
  public BitMatrix build() throws PreallocatedException {
    
    // The matrix is computed once and then returned for every later call.
    if (bitMatrix != null) {
      return bitMatrix;
    }
    PixelGrid source = getSource();
    int width = source.getColumnCount();
    int height = source.getRowCount();
    if (width >= MIN_DIMENSION && height >= MIN_DIMENSION) {
      byte[] luminances = source.getMatrix();
      // Ceiling division: a width of 45 gives 5 full blocks plus 1 partial block, so 6.
      int subWidth = (width >> BLOCK_SIZE_POWER);
      if ((width & BLOCK_MASK) != 0) {
        subWidth++;
      }
      int subHeight = height >> BLOCK_SIZE_POWER; 
      if ((height & BLOCK_MASK) != 0) {
        subHeight++;
      }
      int[][] blackPoints = computeBlockThresholds(luminances, subWidth, subHeight, width, height);
      BitMatrix newMatrx;
      BitMatrix piece = newMatrx = new BitMatrix(width, height);
      AdaptiveThresholdFilter.binarize(luminances, subWidth, subHeight, width, height, blackPoints, newMatrx);
      bitMatrix = piece;
    } else {

      // If the image is too small, fall back to the superclass.
      bitMatrix = super.build();
    }
    return bitMatrix;
  }

}
