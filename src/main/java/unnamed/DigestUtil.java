/*
 * Hashes a string with a named JDK MessageDigest algorithm and returns either the raw digest bytes
 * or an upper-case hex string; the fixed-algorithm helpers all go through toHexDigest. Neither
 * path throws on failure: the error is printed and null is returned.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest Utility Class
 */
public final class DigestUtil {

    /**
     * Upper-case hex digits used to format digests
     */
    public static char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Returns null when the JVM has no provider for the algorithm, after printing the stack trace;
     * password.getBytes() encodes with the platform default charset, so the digest depends on it
     * for non-ASCII text.
     */
    public static byte[] digestBytes(String password, String algorithm) {
        byte[] digest = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance(algorithm);
            msgDigest.update(password.getBytes());
            digest = msgDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    public static String sha256(String password) {
        return toHexDigest(password, "SHA-256");
    }

    public static String sha384(String password) {
        return toHexDigest(password, "SHA-384");
    }

    public static String md2(String password) {
        return toHexDigest(password, "MD2");
    }

    /**
     * Make a hashcode string, or null if the digest fails
     */
    public static String toHexDigest(String password, String algorithm) {
        byte[] digest;
        char[] hexDigest = null;
        try {
            MessageDigest msgDigest = MessageDigest.getInstance(algorithm);
            msgDigest.update(password.getBytes());
            digest = msgDigest.digest();

            hexDigest = new char[digest.length * 2];
            int count = 0;
            for (int ix = 0, iy = digest.length; ix < iy; ++ix) {
                byte aByte = digest[ix];
                // For a negative byte the unsigned shift still leaves sign-extended high bits, so
                // the mask keeps only the top nibble: byte 0xA3 gives index 0xA, then 3, producing
                // "A3".
                hexDigest[count++] = hexDigits[(aByte >>> 4) & 0x0f];
                hexDigest[count++] = hexDigits[aByte & 0x0f];
            }
            return new String(hexDigest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5(String password) {
        return toHexDigest(password, "MD5");
    }

    public static String sha1(String password) {
        return toHexDigest(password, "SHA-1");
    }

    public static String sha512(String password) {
        return toHexDigest(password, "SHA-512");
    }
}
