/*
 * Static facade over the SecurityGuard returned by SecurityGuardManager.getInstance(). Every other
 * method fetches the guard through getGuard and forwards its argument to one guard call. These
 * calls cover string and byte-array encryption and decryption, with a default key, a given key or
 * the dynamic variants, as well as request signing, an auth code and a device id. Results come
 * back unchanged. Only getAuthCode catches failures, logging them and returning an empty string,
 * while the other methods let exceptions from the guard propagate.
 */
package unnamed;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.netsdkextdependapi.security.SignRequest;
import com.alipay.mobile.common.netsdkextdependapi.security.SignResult;

public class SecurityUtil {

  public static final String TAG = "[MpaasSecurityUtil]";


  /**
   * 将输入字符串按照工作域安全KEY加密
   * 
   * @return the encrypt data
   */
  public final static String encryptString(final String in) {
    SecurityGuard g = getGuard();
    String enStr = g.encrypt(in);
    return enStr;
  }

  /**
   * 将解密输入的密文
   * 
   * @return the decrypt data
   */
  public final static String decryptString(final String in) {
    SecurityGuard g = getGuard();
    String deStr = g.decrypt(in);
    return deStr;
  }




  /**
   * 获取签名信息
   */
  public static SignResult signWithExt(SignRequest request) {
    SecurityGuard g = getGuard();
    return g.signatureExt(request);

  }

  /**
   * 获取签名信息
   */
  public final static SignResult sign(final SignRequest s) {
    SecurityGuard g = getGuard();
    SignResult data = g.signature(s);
    return data;
  }

  public static final SecurityGuard getGuard() {
    // The guard is looked up on every call rather than cached, so each operation uses whatever
    // instance the manager returns at that moment.
    return SecurityGuardManager.getInstance();
  }

  public static final String getAuthCode(final SignRequest s) {
    // The value starts empty, so any Throwable from the guard, Errors included, yields an empty
    // string instead of propagating; the warning logs only the throwable's toString.
    String t = "";
    try {
      SecurityGuard g = getGuard();
      t = g.getAuthCodeForSecurityGuard(s);
    } catch (Throwable throwable) {
      LoggerFactory.getTraceLogger().warn("", "[getAuthCodeForSecurityGuard#saveSerializable]" + " Exception: " + throwable.toString());
    }
    return t;
  }

  /**
   * 将输入的二进制数据加密
   * 
   * @return the encrypt data
   */
  public final static byte[] encryptBytes(final byte[] in) {
    SecurityGuard g = getGuard();
    byte[] enStr = g.encrypt(in);
    return enStr;
  }

  /**
   * 将解密输入的密文,使用指定的KEY
   * 
   * @return the decrypt data
   */
  public final static byte[] decryptBytesWithKey(final byte[] in, final String key) {

    SecurityGuard g = getGuard();
    // Key handling is left entirely to the guard's two-argument decrypt.
    byte[] deStr = g.decrypt(in, key);
    return deStr;
  }

  /**
   * 将二进制数据加密,使用指定的KEY
   * 
   * @return the encrypt data
   */
  public final static byte[] encryptBytesWithKey(final byte[] data, final String m) {
    SecurityGuard g = getGuard();
    byte[] enStr = g.encrypt(data, m);
    return enStr;
  }

  /**
   * 将输入的二进制数据解密
   * 
   * @return the decrypt data
   */
  public final static byte[] decryptBytes(final byte[] in) {
    SecurityGuard g = getGuard();
    byte[] enStr = g.decrypt(in);
    return enStr;
  }

  /**
   * 将输入的二进制数据动态解密
   * 
   * @return the decrypt data
   */
  public final static byte[] dynamicDecryptBytes(final byte[] in) {
    SecurityGuard g = getGuard();
    byte[] enStr = g.dynamicDecrypt(in);
    return enStr;
  }

  /**
   * 将输入的二进制数据动态加密
   * 
   * @return the encrypt data
   */
  public final static byte[] dynamicEncryptBytes(final byte[] in) {
    SecurityGuard g = getGuard();
    byte[] enStr = g.dynamicEncrypt(in);
    return enStr;
  }

  /**
   * 获取设备号信息
   * 
   * @return the device info
   */
  public final static String getDeviceId() {

    SecurityGuard g = getGuard();
    String enStr = g.getApDid();
    return enStr;
  }

}
