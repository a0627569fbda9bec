package unnamed;

/**
 * Static utility methods pertaining to string fields encoded in UTF-8 bytes.
 */
@ClassMarker
@GwtCompat(emulated = true)
@DoNotShrink
public final class Utf8 {

    /**
     * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}.
     * Throws {@link IllegalArgumentException} on an unpaired surrogate or when the length does not fit in an int.
     */
    public static int encodedLength(CharSequence sequence) {
        // The length starts as the sequence length; each non-ASCII character adds to it
        int utf16Length = sequence.length();
        int utf8Length = utf16Length;
        int i = 0;

        // This loop optimizes for pure ASCII.
        // 此循环优化纯ASCII。
        while (i < utf16Length && sequence.charAt(i) < 0x80) {
            i++;
        }

        // This loop optimizes for chars less than 0x800.
        // 此循环针对字符< 0x800进行优化。
        for (; i < utf16Length; i++) {
            char c = sequence.charAt(i);
            if (c < 0x800) {
                // Adds 1 exactly when c > 0x7f, because 0x7f - c is then negative. Example: c =
                // 0xE9 gives -106, and its sign bit is 1.
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // From the first char at 0x800 or above, the slower scan handles surrogate pairs
                // and finishes the count.
                utf8Length += encodedLengthFrom(sequence, i);
                break;
            }
        }

        // Necessary and sufficient condition for overflow because of maximum 3x expansion
        if (utf8Length < utf16Length) {
            throw new IllegalArgumentException(
                    "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
        }
        return utf8Length;
    }

    /**
     * Returns the extra UTF-8 length of {@code sequence} from {@code index} on.
     * Throws {@link IllegalArgumentException} on an unpaired surrogate.
     */
    public static int encodedLengthFrom(CharSequence sequence, int index) {
        int utf16Length = sequence.length();
        int utf8Length = 0;
        for (; index < utf16Length; index++) {
            char c = sequence.charAt(index);

            if (c < 0x800) {
                utf8Length += ((0x7f - c) >>> 31); // branch free!
            } else {
                // Two extra bytes per char, giving three in all. A valid surrogate pair also adds
                // 2: four bytes for two chars.
                utf8Length += 2;
                if (Character.MIN_SURROGATE <= c && c <= Character.MAX_SURROGATE) {
                    // Check that we have a well-formed surrogate pair.
                    // 检查我们是否有一个格式良好的代理对。
                    int cp = Character.codePointAt(sequence, index);
                    if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
                        throw new IllegalArgumentException(unpairedSurrogateMessage(index));
                    }
                    // Skip the low surrogate already counted with its high surrogate.
                    index++;
                }
            }
        }
        return utf8Length;
    }


    public static String unpairedSurrogateMessage(int index) {
        return "Unpaired surrogate at index " + index;
    }

    /**
     * Returns {@code true} if {@code bytes} is a well-formed UTF-8 byte sequence.
     */
    public static boolean isValidUtf8(byte[] bytes) {
        return isValidUtf8Range(bytes, 0, bytes.length);
    }


    public static boolean isValidUtf8Range(byte[] bytes, int index, int limit) {

        // limit is added to index here, so the scan ends at index + limit.
        int offset = index + limit;
        Preconditions3.checkPositionIndexes(index, offset, bytes.length);
        // Look for the first non-ASCII character.
        //寻找第一个非ascii字符。
        for (int i = index; i < offset; i++) {
            if (bytes[i] < 0) {
                return isValidUtf8Bytes(bytes, i, offset);
            }
        }
        return true;
    }

    public static boolean isValidUtf8Bytes(byte[] bytes, int index, int limit) {
        int i = index;
        while (i < limit) {
            int byte1 = bytes[i++];

            if (byte1 < 0) {
                if (byte1 < (byte) 0xE0) {
                    // Two-byte form.
                    // 两个字节的表单。

                    // Simultaneously checks for illegal trailing-byte in
                    // leading position (<-- (byte) 0xC0) and overlong 2-byte, '11000000'
                    if (i == limit || byte1 < (byte) 0xC2 || bytes[i++] > (byte) 0xBF) {
                        return false;
                    }
                } else if (byte1 < (byte) 0xF0) {
                    // Three-byte form.
                    // 三字节表单。
                    if (i + 1 >= limit
                            || bytes[i++] > (byte) 0xBF
                            || bytes[i++] > (byte) 0xBF
                            // Overlong? 5 most significant bits must not all be zero.
                            || (byte1 == (byte) 0xE0 && bytes[i - 2] < (byte) 0xA0)
                            // Check for illegal surrogate codepoints.
                            //检查非法的 surrogate codepoints。
                            || (byte1 == (byte) 0xED && (byte) 0xA0 <= bytes[i - 2])) {
                        return false;
                    }
                } else {
                    // Four-byte form.
                    // 四字节表单。
                    if (i + 2 >= limit
                            || bytes[i++] > (byte) 0xBF
                            || bytes[i++] > (byte) 0xBF
                            || bytes[i++] > (byte) 0xBF
                            // Check that 1 <= plane <= 16.
                            || (((byte1 << 28) + (bytes[i - 3] - (byte) 0x90)) >> 30) != 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
