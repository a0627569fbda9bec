package unnamed;

@ClassMarker
@GwtEmulated
public final class AsciiCase {
    public static final byte BS = 8;
    public static final byte TAB = 9;
    public static final byte LF = 10;
    public static final byte NL = 10;
    public static final byte VT = 11;
    public static final byte FF = 12;
    public static final byte CR = 13;
    public static final byte SO = 14;
    public static final byte SI = 15;
    public static final byte DLE = 16;
    public static final byte DC1 = 17;
    public static final byte XON = 17;
    public static final byte DC2 = 18;
    public static final byte DC3 = 19;
    public static final byte XOFF = 19;
    public static final byte DC4 = 20;
    public static final byte NAK = 21;
    public static final byte SYN = 22;
    public static final byte ETB = 23;
    public static final byte CAN = 24;
    public static final byte EM = 25;
    public static final byte SUB = 26;
    public static final byte ESC = 27;
    public static final byte FS = 28;
    public static final byte GS = 29;
    public static final byte RS = 30;
    public static final byte US = 31;
    public static final byte SPACE = 32;
    public static final byte SP = 32;
    public static final byte DEL = 127;
    public static final char NUL_CHAR = '\u0000';
    public static final char SPACE_CHAR = ' ';
    public static final char DEL_CHAR = '\u007F';
    public static final byte NUL = 0;
    public static final byte SOH = 1;
    public static final byte STX = 2;
    public static final byte ETX = 3;
    public static final byte EOT = 4;
    public static final byte ENQ = 5;
    public static final byte ACK = 6;
    public static final byte BEL = 7;

    public static char lowerAsciiChar(char c) {
        if (isUpperAscii(c)) {
            c = (char)(c ^ 32);
        }

        return c;
    }

    public static char upperAsciiChar(char c) {
        if (isLowerAscii(c)) {
            c = (char)(c ^ 32);
        }

        return c;
    }

    public static boolean isUpperAscii(char c) {
        return c >= 'A' && c <= 'Z';
    }

    public static boolean isLowerAscii(char c) {
        return c >= 'a' && c <= 'z';
    }

    public static int asciiLetterIndex(char c) {
        return (char)((c | 32) - 97);
    }

    public static String lowerAsciiString(String string) {
        int length = string.length();

        int index;
        for(index = 0; index < length && !isUpperAscii(string.charAt(index)); ++index) {
            ;
        }

        if (index == length) {
            return string;
        } else {
            char[] charArray = string.toCharArray();

            for(int i = index; i < length; ++i) {
                char c = charArray[i];
                if (isUpperAscii(c)) {
                    charArray[i] = (char)(c ^ 32);
                }
            }

            return String.valueOf(charArray);
        }
    }

    public static String upperAsciiString(String string) {
        int length = string.length();

        int index;
        for(index = 0; index < length && !isLowerAscii(string.charAt(index)); ++index) {
            ;
        }

        if (index == length) {
            return string;
        } else {
            char[] charArray = string.toCharArray();

            for(int i = index; i < length; ++i) {
                char c = charArray[i];
                if (isLowerAscii(c)) {
                    charArray[i] = (char)(c ^ 32);
                }
            }

            return String.valueOf(charArray);
        }
    }

    public static String toLowerAscii(CharSequence sequence) {
        if (sequence instanceof String) {
            return lowerAsciiString((String)sequence);
        }

        int length = sequence.length();
        char[] chars = new char[length];

        for(int i = 0; i < length; ++i) {
            chars[i] = lowerAsciiChar(sequence.charAt(i));
        }

        return String.valueOf(chars);
    }

    public static String toUpperAscii(CharSequence sequence) {
        if (sequence instanceof String) {
            return upperAsciiString((String)sequence);
        }

        int length = sequence.length();
        char[] chars = new char[length];

        for(int i = 0; i < length; ++i) {
            chars[i] = upperAsciiChar(sequence.charAt(i));
        }

        return String.valueOf(chars);
    }

    public static boolean equalsIgnoreAsciiCase(CharSequence chars, CharSequence other) {
        int length = chars.length();
        if (chars == other) {
            return true;
        } else if (length != other.length()) {
            return false;
        } else {
            for(int i = 0; i < length; ++i) {
                char ch = chars.charAt(i);
                char otherCh = other.charAt(i);
                if (ch != otherCh) {
                    int letterIndex = asciiLetterIndex(ch);
                    int otherLetterIndex = asciiLetterIndex(otherCh);
                    if (letterIndex >= 26 || letterIndex != otherLetterIndex) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    public static String truncate(CharSequence chars, int maxLength, String truncationIndicator) {
        Preconditions3.checkNotNull(chars);
        int truncationLength = maxLength - truncationIndicator.length();
        Preconditions3.checkArgument(truncationLength >= 0, "maxLength (%s) must be >= length of the truncation indicator (%s)", maxLength, truncationIndicator.length());
        if (chars.length() <= maxLength) {
            String string = chars.toString();
            if (string.length() <= maxLength) {
                return string;
            } else {
                chars = string;
            }
        }

        return (new StringBuilder(maxLength)).append(chars, 0, truncationLength).append(truncationIndicator).toString();
    }
}
