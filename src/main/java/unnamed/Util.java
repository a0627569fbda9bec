package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaDrm;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Shared helpers of the media classes: time and sample arithmetic, searches, keys. */
public final class Util {

  public static final int SDK_INT = Build.VERSION.SDK_INT;

  public static final byte[] EMPTY_BYTES = new byte[0];

  // Times: Long.MIN_VALUE + 1 marks an unset time, Long.MIN_VALUE the end of the source.
  private static final long TIME_UNSET = -9223372036854775807L;
  private static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
  private static final long MICROS_PER_SECOND = 1000000L;

  // PCM encodings as the audio classes spell them (16 bit = 2, float = 4, 0 = invalid).
  private static final int ENCODING_INVALID = 0;
  private static final int ENCODING_PCM_8BIT = 3;
  private static final int ENCODING_PCM_16BIT = 2;
  private static final int ENCODING_PCM_16BIT_BIG_ENDIAN = 0x10000000;
  private static final int ENCODING_PCM_24BIT = 0x20000000;
  private static final int ENCODING_PCM_32BIT = 0x30000000;
  private static final int ENCODING_PCM_FLOAT = 4;

  private Util() {}

  @SuppressWarnings("TypeParameterUnusedInFormals")
  public static <T> T castNonNull(@Nullable T value) {
    return value;
  }

  public static boolean areEqual(@Nullable Object o1, @Nullable Object o2) {
    return o1 == null ? o2 == null : o1.equals(o2);
  }

  /** Bundle keys: the number in radix 36. */
  public static String toKey(int value) {
    return Integer.toString(value, Character.MAX_RADIX);
  }

  public static int constrainValue(int value, int min, int max) {
    return Math.max(min, Math.min(value, max));
  }

  public static long constrainValue(long value, long min, long max) {
    return Math.max(min, Math.min(value, max));
  }

  public static long saturatedAdd(long x, long y, long overflowResult) {
    long result = x + y;
    if (((x ^ result) & (y ^ result)) < 0) {
      return overflowResult;
    }
    return result;
  }

  public static long saturatedSubtract(long x, long y, long overflowResult) {
    long result = x - y;
    if (((x ^ y) & (x ^ result)) < 0) {
      return overflowResult;
    }
    return result;
  }

  public static int ceilDivide(int numerator, int denominator) {
    return (numerator + denominator - 1) / denominator;
  }

  public static long ceilDivide(long numerator, long denominator) {
    return (numerator + denominator - 1) / denominator;
  }

  /** {@code x} modulo {@code m}, never negative for a positive {@code m}. */
  public static int mod(int x, int m) {
    int result = x % m;
    return result >= 0 ? result : result + m;
  }

  public static long usToMs(long timeUs) {
    return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : (timeUs / 1000);
  }

  public static long msToUs(long timeMs) {
    return (timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE) ? timeMs : (timeMs * 1000);
  }

  public static long sampleCountToDurationUs(long sampleCount, int sampleRate) {
    return (sampleCount * MICROS_PER_SECOND) / sampleRate;
  }

  public static long durationUsToSampleCount(long durationUs, int sampleRate) {
    return (durationUs * sampleRate) / MICROS_PER_SECOND;
  }

  public static long getMediaDurationForPlayoutDuration(long playoutDuration, float speed) {
    if (speed == 1f) {
      return playoutDuration;
    }
    return Math.round((double) playoutDuration * speed);
  }

  public static long getPlayoutDurationForMediaDuration(long mediaDuration, float speed) {
    if (speed == 1f) {
      return mediaDuration;
    }
    return Math.round((double) mediaDuration / speed);
  }

  /** Scales {@code timestamp} by {@code multiplier / divisor} without overflowing where possible. */
  public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor) {
    if (divisor >= multiplier && (divisor % multiplier) == 0) {
      return timestamp / (divisor / multiplier);
    } else if (divisor < multiplier && (multiplier % divisor) == 0) {
      return timestamp * (multiplier / divisor);
    } else {
      return (long) (timestamp * ((double) multiplier / divisor));
    }
  }

  /**
   * Index of the largest element at most {@code value} (or, with {@code inclusive} false, less
   * than it); -1, or 0 with {@code stayInBounds}, when there is none.
   */
  public static int binarySearchFloor(
      long[] array, long value, boolean inclusive, boolean stayInBounds) {
    int index = Arrays.binarySearch(array, value);
    if (index < 0) {
      index = -(index + 2);
    } else {
      while (--index >= 0 && array[index] == value) {}
      if (inclusive) {
        index++;
      }
    }
    return stayInBounds ? Math.max(0, index) : index;
  }

  public static int binarySearchFloor(
      int[] array, int value, boolean inclusive, boolean stayInBounds) {
    int index = Arrays.binarySearch(array, value);
    if (index < 0) {
      index = -(index + 2);
    } else {
      while (--index >= 0 && array[index] == value) {}
      if (inclusive) {
        index++;
      }
    }
    return stayInBounds ? Math.max(0, index) : index;
  }

  public static int binarySearchFloor(
      LongList list, long value, boolean inclusive, boolean stayInBounds) {
    int lowIndex = 0;
    int highIndex = list.size() - 1;
    while (lowIndex <= highIndex) {
      int midIndex = (lowIndex + highIndex) >>> 1;
      if (list.get(midIndex) < value) {
        lowIndex = midIndex + 1;
      } else {
        highIndex = midIndex - 1;
      }
    }
    if (inclusive && highIndex + 1 < list.size() && list.get(highIndex + 1) == value) {
      highIndex++;
    } else if (stayInBounds && highIndex == -1) {
      highIndex = 0;
    }
    return highIndex;
  }

  public static <T extends Comparable<? super T>> int binarySearchFloor(
      List<? extends Comparable<? super T>> list,
      T value,
      boolean inclusive,
      boolean stayInBounds) {
    int index = Collections.binarySearch(list, value);
    if (index < 0) {
      index = -(index + 2);
    } else {
      while (--index >= 0 && list.get(index).compareTo(value) == 0) {}
      if (inclusive) {
        index++;
      }
    }
    return stayInBounds ? Math.max(0, index) : index;
  }

  public static <T extends Comparable<? super T>> int binarySearchCeil(
      List<? extends Comparable<? super T>> list,
      T value,
      boolean inclusive,
      boolean stayInBounds) {
    int index = Collections.binarySearch(list, value);
    if (index < 0) {
      index = ~index;
    } else {
      int listSize = list.size();
      while (++index < listSize && list.get(index).compareTo(value) == 0) {}
      if (inclusive) {
        index--;
      }
    }
    return stayInBounds ? Math.min(list.size() - 1, index) : index;
  }

  /**
   * Index of the smallest element at least {@code value} (or, with {@code inclusive} false,
   * greater than it); the array length, or its last index with {@code stayInBounds}, when none.
   */
  public static int binarySearchCeil(
      long[] array, long value, boolean inclusive, boolean stayInBounds) {
    int index = Arrays.binarySearch(array, value);
    if (index < 0) {
      index = ~index;
    } else {
      while (++index < array.length && array[index] == value) {}
      if (inclusive) {
        index--;
      }
    }
    return stayInBounds ? Math.min(array.length - 1, index) : index;
  }

  public static <T> T[] truncate(T[] input, int length) {
    Assertions.checkArgument(length <= input.length);
    return Arrays.copyOf(input, length);
  }

  public static int[] truncate(int[] input, int length) {
    Assertions.checkArgument(length <= input.length);
    return Arrays.copyOf(input, length);
  }

  public static boolean isEncodingLinearPcm(int encoding) {
    return encoding == ENCODING_PCM_8BIT
        || encoding == ENCODING_PCM_16BIT
        || encoding == ENCODING_PCM_16BIT_BIG_ENDIAN
        || encoding == ENCODING_PCM_24BIT
        || encoding == ENCODING_PCM_32BIT
        || encoding == ENCODING_PCM_FLOAT;
  }

  /** The PCM encoding for a bit depth of 8, 16, 24 or 32, else ENCODING_INVALID. */
  public static int getPcmEncoding(int bitDepth) {
    switch (bitDepth) {
      case 8:
        return ENCODING_PCM_8BIT;
      case 16:
        return ENCODING_PCM_16BIT;
      case 24:
        return ENCODING_PCM_24BIT;
      case 32:
        return ENCODING_PCM_32BIT;
      default:
        return ENCODING_INVALID;
    }
  }

  public static int getPcmFrameSize(int pcmEncoding, int channelCount) {
    switch (pcmEncoding) {
      case ENCODING_PCM_8BIT:
        return channelCount;
      case ENCODING_PCM_16BIT:
      case ENCODING_PCM_16BIT_BIG_ENDIAN:
        return channelCount * 2;
      case ENCODING_PCM_24BIT:
        return channelCount * 3;
      case ENCODING_PCM_32BIT:
      case ENCODING_PCM_FLOAT:
        return channelCount * 4;
      default:
        throw new IllegalArgumentException();
    }
  }

  public static String getFormatSupportString(int formatSupport) {
    switch (formatSupport) {
      case 4:
        return "YES";
      case 3:
        return "NO_EXCEEDS_CAPABILITIES";
      case 2:
        return "NO_UNSUPPORTED_DRM";
      case 1:
        return "NO_UNSUPPORTED_TYPE";
      case 0:
        return "NO";
      default:
        throw new IllegalStateException();
    }
  }

  /**
   * The playback error code for a {@link MediaDrm.ErrorCodes} code: 6002 provisioning failed,
   * 6003 content error, 6004 license acquisition failed, 6005 disallowed operation, else 6006
   * DRM system error.
   */
  public static int getErrorCodeForMediaDrmErrorCode(int mediaDrmErrorCode) {
    switch (mediaDrmErrorCode) {
      case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG:
      case MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE:
      case MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED:
      case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE:
      case MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
        return 6002;
      case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE:
      case MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE:
      case MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED:
      case MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE:
      case MediaDrm.ErrorCodes.ERROR_LICENSE_STATE:
      case MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MALFORMED:
        return 6004;
      case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY:
      case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION:
      case MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY:
      case MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED:
      case MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
        return 6005;
      case MediaDrm.ErrorCodes.ERROR_INIT_DATA:
      case MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
        return 6003;
      default:
        return 6006;
    }
  }

  /** A handler on the calling thread's looper, or on the main looper when the thread has none. */
  public static Handler createHandler() {
    Looper looper = Looper.myLooper();
    return new Handler(looper != null ? looper : Looper.getMainLooper());
  }

  public static int generateAudioSessionIdV21(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    return audioManager == null ? -1 : audioManager.generateAudioSessionId();
  }

  /** True for a URI without a scheme or with the "file" scheme. */
  public static boolean isLocalFileUri(Uri uri) {
    String scheme = uri.getScheme();
    return TextUtils.isEmpty(scheme) || "file".equals(scheme);
  }

  /** The big-endian int of up to four ASCII characters, e.g. a box or tag name. */
  public static int toIntegerCode(String name) {
    int result = 0;
    for (int i = 0; i < name.length(); i++) {
      result = (result << 8) | name.charAt(i);
    }
    return result;
  }

  /** The big-endian int at absolute {@code index}, whatever the buffer's byte order. */
  public static int getIntAt(ByteBuffer buffer, int index) {
    int value = buffer.getInt(index);
    return buffer.order() == ByteOrder.BIG_ENDIAN ? value : Integer.reverseBytes(value);
  }

  public static String formatInvariant(String format, Object... args) {
    return String.format(Locale.US, format, args);
  }

  public static void closeQuietly(@Nullable Closeable closeable) {
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (IOException e) {
      // Ignored: the close is best effort.
    }
  }

  @SuppressWarnings("unchecked")
  public static <E extends Throwable> void rethrowUnchecked(Throwable t) throws E {
    throw (E) t;
  }

  /**
   * CRC-32 (MPEG-2: polynomial 0x04C11DB7, most significant bit first, no reflection) of bytes
   * from start to end, starting from initialValue. A section followed by its own CRC gives 0.
   */
  public static int computeChecksum(byte[] bytes, int start, int end, int initialValue) {
    for (int i = start; i < end; i++) {
      initialValue ^= (bytes[i] & 0xFF) << 24;
      for (int bit = 0; bit < 8; bit++) {
        initialValue = (initialValue & 0x80000000) != 0 ? (initialValue << 1) ^ 0x04C11DB7 : initialValue << 1;
      }
    }
    return initialValue;
  }
}
