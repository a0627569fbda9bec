/*
 * Packs message characters into C40 values and writes every three values as two codewords.
 * consumeInto and encodeEnd advance the shared CountSink cursor pos and turn each character into
 * values with encodeChar. They then rewind pos so the buffer tail fits the symbol, before
 * encodeRemainder flushes whole triples via flushTriple and writes any unlatch. Rewound characters
 * are left for the next mode.
 */
package unnamed;

public class C40Encoder implements CountingSource {

   public static String encodeTriple(final CharSequence triple) {
      // Base-40 packing plus one: values 14, 15, 16 give 1600*14 + 40*15 + 16 + 1 = 23017, written
      // as the pair 89 and 233.
      final int t1 = 1600 * triple.charAt(0) + 40 * triple.charAt(1) + triple.charAt(2) + 1;
      final char value1 = (char) (t1 / 256);
      final char value2 = (char) (t1 % 256);
      return new String(new char[] { value1, value2 });
   }

   /**
    * Needs at least three buffered values; removing them after writing lets the next call see the
    * next triple.
    */
   public static void flushTriple(final CountSink sink, final StringBuilder buffer) {
      sink.writeCodewords(encodeTriple(buffer));
      buffer.delete(0, 3);
   }

   @Override
   public int count() {
      return 1;
   }

   public void encodeRemainder(final CountSink context, final StringBuilder buffer) {
      int newModeCount = buffer.length() / 3 * 2;
      int lastCharSize = buffer.length() % 3;

      int available = (context.getCodewordCount() + newModeCount);
      context.updateSymbolInfo(available);
      int remaining = context.getSymbolInfo().getDataCapacity() - available;
      if (lastCharSize == 2) {
         // A lone pair is padded with a shift value so it forms a full triple.
         buffer.append('\0'); // Shift 1
         while (buffer.length() >= 3) {
            flushTriple(context, buffer);
         }
         if (context.hasMoreCharacters()) {
            context.writeCodeword((char) 0xfe); // Unlatch
         }
      } else if (remaining == 1 && lastCharSize == 1) {
         while (buffer.length() >= 3) {
            flushTriple(context, buffer);
         }
         if (context.hasMoreCharacters()) {
            context.writeCodeword((char) 0xfe); // Unlatch
         }
         // The single leftover value is never written; stepping pos back returns its character to
         // the next encoder.
         context.pos--;
      } else if (lastCharSize == 0) {
         while (buffer.length() >= 3) {
            flushTriple(context, buffer);
         }
         if (remaining > 0 || context.hasMoreCharacters()) {
            context.writeCodeword((char) 0xfe); // Unlatch
         }
      } else {
         throw new IllegalStateException("Unexpected case. Please report!");
      }
      context.signalEncoderChange(0);
   }

   /**
    * Drops the last lastCount values and steps pos back one. The character now at pos is encoded
    * only into the scratch sb to return its value count, and cached symbol info is reset.
    */
   public final int backtrack(CountSink context, StringBuilder buffer, StringBuilder sb, int lastCount) {
      int unwritten = buffer.length();
      buffer.delete(unwritten - lastCount, unwritten);
      context.pos--;
      int others = encodeChar(context.getCurrentChar(), sb);
      context.resetSymbolInfo();
      return others;
   }

   @Override
   public void consumeInto(final CountSink context) {
      final StringBuilder buffer = new StringBuilder();
      while (context.hasMoreCharacters()) {
         final char c = context.getCurrentChar();

         context.pos++;

         int lastCount = encodeChar(c, buffer);

         int newModeCount = buffer.length() / 3 * 2;

         int available = (context.getCodewordCount() + newModeCount);
         context.updateSymbolInfo(available);
         int remaining = context.getSymbolInfo().getDataCapacity() - available;

         // On the last character, a two-value tail stays only if exactly two codewords remain. A
         // one-value tail stays only if exactly one remains and the last character gave at most
         // three values; otherwise characters are given back.
         if (!context.hasMoreCharacters()) {
            // Avoid having a single C40 value in the last triplet
            StringBuilder sb = new StringBuilder();
            if (buffer.length() % 3 == 2) {
               if (remaining != 2) {
                  lastCount = backtrack(context, buffer, sb, lastCount);
               }
            }
            while (buffer.length() % 3 == 1 && (lastCount > 3 || remaining != 1)) {
               lastCount = backtrack(context, buffer, sb, lastCount);
            }
            break;
         } else if (buffer.length() % 3 == 0 &&
                    EncodingUtils.lookAheadTest(context.getMessage(), context.pos, count()) != count()) {
            // At a triple boundary, a look-ahead result other than this mode's count() switches to
            // mode 0.
            context.signalEncoderChange(0);
            break;
         }
      }

      encodeRemainder(context, buffer);
   }

   /**
    * Returns the number of values appended: 1 for space, digits and A-Z, and 2 for a shift plus
    * value. Above 127 it adds a shift-2, upper-shift prefix plus the char minus 128, so 233
    * appends 1, 30, 2, 9 and returns 4.
    */
   public int encodeChar(final char c, final StringBuilder sb) {
      if (c == ' ') {
         sb.append((char) 3);
         return 1;
      }
      if (c >= '0' && c <= '9') {
         sb.append((char) (c - 48 + 4));
         return 1;
      }
      if (c >= 'A' && c <= 'Z') {
         sb.append((char) (c - 65 + 14));
         return 1;
      }
      if (c < ' ') {
         sb.append((char) 0); // Shift 1
         sb.append(c);
         return 2;
      }
      if (c <= '/') {
         sb.append((char) 1); // Shift 2
         sb.append((char) (c - 33));
         return 2;
      }
      if (c <= '@') {
         sb.append((char) 1); // Shift 2
         sb.append((char) (c - 58 + 15));
         return 2;
      }
      if (c <= '_') {
         sb.append((char) 1); // Shift 2
         sb.append((char) (c - 91 + 22));
         return 2;
      }
      if (c <= 127) {
         sb.append((char) 2); // Shift 3
         sb.append((char) (c - 96));
         return 2;
      }
      sb.append("\1\u001e"); //Shift 2, Upper Shift
      return 2 + encodeChar((char) (c - 128), sb);
   }

   public void encodeEnd(CountSink context) {
      final StringBuilder buffer = new StringBuilder();

      // Last cursor and buffer length at a whole-triple boundary; rolling back before any triple
      // completes empties the buffer.
      int lastSafePointer = context.pos;
      int safeBuffer = 0;

      int lastCount = 0;

      while (context.hasMoreCharacters()) {
         final char c = context.getCurrentChar();

         context.pos++;

         lastCount = encodeChar(c, buffer);
         if (buffer.length() % 3 == 0) {
            lastSafePointer = context.pos;
            safeBuffer = buffer.length();
         }
      }
      if (safeBuffer != buffer.length()) {
         int newModeCount = buffer.length() / 3 * 2;
         int lastCharSize = buffer.length() % 3;
         int latch = 1;

         int available = (context.getCodewordCount() + newModeCount + latch);
         context.updateSymbolInfo(available);
         int remaining = context.getSymbolInfo().getDataCapacity() - available;
         // Same tail rules as consumeInto, counting one codeword for the latch; "AB" leaves 14, 15
         // and is dropped unless exactly two codewords remain.
         if (lastCharSize == 2 && remaining != 2 || (lastCharSize == 1 && (lastCount > 3 || remaining != 1))) {
            buffer.setLength(safeBuffer);
            context.pos = lastSafePointer;
         }
      }
      if (buffer.length() > 0) {
         context.writeCodeword((char) 230); // Latch
      }

      encodeRemainder(context, buffer);
   }
}
