/*
 * Scrambles a string by XORing its default-charset bytes with a fixed key before encoding them,
 * and reverses this on decode; null or blank input returns null.
 */
package unnamed;

/**
 * 字符串加解密
 * 加密模式：
 * 	先 XOR ,  再编码.
 */

public class StringCodec {
	public static String encodeString(String str) {
		if(str == null || str.trim().length() == 0)
			return null;
		byte[] b = str.getBytes();
		XorScrambler.xorBytesInPlace(b);
		return StringBytesCodec.encode(b);
	}
	public static String decodeString(String str) {
		if(str == null || str.trim().length() == 0)
			return null;
		byte[] b = StringBytesCodec.decode(str);
		b = XorScrambler.xorBytes(b);
		return new String(b);
	}
	public static class XorScrambler {

		public static final int XOR_KEY = 'w';
		public static int BLOCK_LENGTH = 20, gap = 4;

		public static void xorBytesInPlace(final byte[] bytes) {
			int count = BLOCK_LENGTH, g = gap, len = bytes.length;
			int i = 0;
			// Bytes 0–19 are XORed, 20–23 skipped, 24–43 XORed and so on; XOR undoes itself, so
			// the same pass decodes.
			do {
				for (int j = 0; j < count; j++) {
					bytes[i] ^= XOR_KEY;
					if (++i >= len)
						break;
				}
				i += g;
			} while (i < len);
		}
		public static byte[] xorBytes(final byte[] bytes) {
			int count = BLOCK_LENGTH, g = gap, len = bytes.length;
			int i = 0;
			do {
				for (int j = 0; j < count; j++) {
					bytes[i] ^= XOR_KEY;
					if (++i >= len)
						break;
				}
				i += g;
			} while (i < len);
			return bytes;
		}
	}
}
