package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.Nullable;

import java.util.Arrays;

/** The audio encodings and channel count the device's audio output (e.g. HDMI) can play. */
public final class AudioOutputCapabilities {

  private static final int DEFAULT_MAX_CHANNEL_COUNT = 8;

  /** Plain 16-bit PCM (encoding 2), stereo, when nothing else is known. */
  public static final AudioOutputCapabilities DEFAULT =
      new AudioOutputCapabilities(new int[] {2}, DEFAULT_MAX_CHANNEL_COUNT);

  /** Some TV makers' global setting for an external surround sound receiver. */
  private static final String EXTERNAL_SURROUND_SOUND_KEY = "external_surround_sound_enabled";

  /** PCM 16 bit, AC-3 (5) and E-AC-3 (6), as an enabled external surround receiver plays them. */
  private static final AudioOutputCapabilities EXTERNAL_SURROUND_SOUND =
      new AudioOutputCapabilities(new int[] {2, 5, 6}, DEFAULT_MAX_CHANNEL_COUNT);

  private final int[] supportedEncodings;
  private final int maxChannelCount;

  public AudioOutputCapabilities(@Nullable int[] supportedEncodings, int maxChannelCount) {
    if (supportedEncodings != null) {
      this.supportedEncodings = Arrays.copyOf(supportedEncodings, supportedEncodings.length);
      Arrays.sort(this.supportedEncodings);
    } else {
      this.supportedEncodings = new int[0];
    }
    this.maxChannelCount = maxChannelCount;
  }

  /** The capabilities now, from the sticky HDMI plug broadcast. */
  public static AudioOutputCapabilities fromContext(Context context) {
    Intent intent =
        context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    return fromIntent(context, intent);
  }

  /** The capabilities an HDMI plug broadcast {@code intent} reports. */
  public static AudioOutputCapabilities fromIntent(Context context, @Nullable Intent intent) {
    if (deviceMaySetExternalSurroundSound()
        && Settings.Global.getInt(context.getContentResolver(), EXTERNAL_SURROUND_SOUND_KEY, 0)
            == 1) {
      return EXTERNAL_SURROUND_SOUND;
    }
    if (intent == null || intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 0) {
      return DEFAULT;
    }
    return new AudioOutputCapabilities(
        intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
        intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, DEFAULT_MAX_CHANNEL_COUNT));
  }

  /** The URI of the external surround sound setting, or null where the device has none. */
  @Nullable
  public static Uri getSurroundSettingUri() {
    return deviceMaySetExternalSurroundSound()
        ? Settings.Global.getUriFor(EXTERNAL_SURROUND_SOUND_KEY)
        : null;
  }

  private static boolean deviceMaySetExternalSurroundSound() {
    return "Amazon".equals(Build.MANUFACTURER) || "Xiaomi".equals(Build.MANUFACTURER);
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof AudioOutputCapabilities)) {
      return false;
    }
    AudioOutputCapabilities that = (AudioOutputCapabilities) other;
    return Arrays.equals(supportedEncodings, that.supportedEncodings)
        && maxChannelCount == that.maxChannelCount;
  }

  @Override
  public int hashCode() {
    return maxChannelCount + 31 * Arrays.hashCode(supportedEncodings);
  }

  @Override
  public String toString() {
    return "AudioOutputCapabilities[maxChannelCount="
        + maxChannelCount
        + ", supportedEncodings="
        + Arrays.toString(supportedEncodings)
        + "]";
  }
}
