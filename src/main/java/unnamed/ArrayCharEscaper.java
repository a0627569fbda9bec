package unnamed;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * A {@link BaseCharEscaper} that uses an array to quickly look up replacement characters for a given
 * set of safe characters. Replacement characters are looked up in replacementArrays.
 *
 */
@ElementsNonNullByDefault
@ApiCompat
public abstract class ArrayCharEscaper extends BaseCharEscaper {
  public final char[][] replacementArrays;

  public final int replacementLength;

   
  public final char safeMin;

   
  public final char safeMax;

   
  public ArrayCharEscaper(Map<Character, String> replacementMap, char safeMin, char safeMax) {
    this(EscaperMap.fromMap(replacementMap), safeMin, safeMax);
  }

  
  public ArrayCharEscaper(EscaperMap replacementFactory, char safeMin, char safeMax) {
    Preconditions3.checkNotNull(replacementFactory);
    this.replacementArrays = replacementFactory.getReplacementArray();
    // Only chars with code below this length get a direct array lookup.
    this.replacementLength = replacementArrays.length;

    // The empty range is stored as min 0xFFFF, max 0, so every char fails the safe-range test and
    // goes to escapeSlow unless it has an array entry.
    if (safeMax < safeMin) {
      // If the safe range is empty, set the range to empty values.
      safeMax = '\0';
      safeMin = '\uffff';
    }
    this.safeMin = safeMin;
    this.safeMax = safeMax;
  }

  @Override
  @CheckForNull
  public final char[] escapeChar(char c) {
    // Fast check against the replacement array...
    if (c < replacementLength) {
      // Check for a specific replacement char
      char[] chars = replacementArrays[c];
      if (chars != null) {
        return chars;
      }
    }
    // Check if we need to escape and return the replacement char if we do.
    if (c < safeMin || c > safeMax) {
      // escapeSlow may return null, meaning the char stays as it is.
      return escapeSlow(c);
    }
    // Either no replacement, or within safe range.
    return null;
  }

  /**
   * Escapes the given string, returning it unchanged when no character needs escaping.
   *
   * @param s the string to escape
   * @return the escaped string
   */
  @Override
  public final String escape(String s) {
    Preconditions3.checkNotNull(s);
    // Decide if we need to escape the string, at the same time we look for the
    // first character that will need escaping.
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // Check if we're within the fast safe range, and the replacement array.
      if ((c >= replacementLength || replacementArrays[c] == null) && c <= safeMax && c >= safeMin) {
        continue;
      }
      // Scanning stops at i, so the prefix before i needs no escaping.
      return escapeRemainder(s, i);
    }
    // The same instance is returned when no char needs escaping.
    return s;
  }

  
  /**
   * Called only for chars outside the safe range that have no array entry; return null to leave
   * the char unchanged.
   */
  @CheckForNull
  public abstract char[] escapeSlow(char c);
}
