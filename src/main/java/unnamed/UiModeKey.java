/*
 * Identifies an app signature together with its night-mode setting for equality, hashing and
 * message digests.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements Charsets2 {
  public final int uiMode;
  public final Charsets2 signature;

  public UiModeKey(int uiMode, Charsets2 signature) {
    this.uiMode = uiMode;
    this.signature = signature;
  }

  @NonNull
  public static Charsets2 create(@NonNull Context context) {
    Charsets2 signature = AppSignature.obtain(context);
    // Keep only the night-mode bits of the UI mode.
    int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    // For example, a uiMode of 0x21 (night yes plus normal type) masks with 0x30 to 0x20, so a
    // change of UI type alone still gives an equal key.
    return new UiModeKey(uiMode, signature);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof UiModeKey) {
      UiModeKey that = (UiModeKey) o;
      return uiMode == that.uiMode && signature.equals(that.signature);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return CopyUtils.hash(signature, uiMode);
  }

  @Override
  public void updateDigest(@NonNull MessageDigest messageDigest) {
    signature.updateDigest(messageDigest);
    // Signature bytes go first, then uiMode as four big-endian bytes, so 0x20 adds 00 00 00 20;
    // this order must stay fixed for digests to match.
    messageDigest.update(ByteBuffer.allocate(Integer.BYTES).putInt(uiMode).array());
  }
}
