package unnamed;

import java.io.IOException;

@TypeMarker
@ClassMarkerFour
public abstract class LineSplitter {

   /** Contains characters which have not yet been output. */
   public StringBuilder lineBuffer = new StringBuilder();

   public boolean sawCarriageReturn;

   /** 输出一段文字进行分析 */
   public void writeChars(char[] cbuf, int off, int len) throws IOException {
      int pos = off;

      // A '\r' ended the previous write. Its line is emitted now: as "\r\n" if this chunk opens
      // with '\n', which is then skipped, otherwise as "\r".
      if (sawCarriageReturn && len > 0 && emitLine(cbuf[off] == '\n')) {
         pos = off + 1; // this consumes the corresponding \n
      }

      int eol = off + len;
      int offset = pos;
      /*
       * Whenever we find a \n or \r, we emit a new line. The \n and \r can appear in
       * the following ways:
       *
       * - \n : Unix-style line ending - \r : this should only be seen in conjunction
       * with a following \n forming a Windows line ending; however between writes it
       * is possible we see a \r followed by more characters and have to conclude that
       * it was a carriage-return-style line ending - \r\n : Windows style ending
       */
      while (pos < eol) {
         char c = cbuf[pos];
         switch (c) {
         case '\r':
            lineBuffer.append(cbuf, offset, pos - offset);
            sawCarriageReturn = true;
            // A '\r' that is the chunk's last char emits nothing yet. E.g. writes "a\r" then "\nb"
            // give one ("a", "\r\n") and buffer "b".
            if (pos + 1 < eol && emitLine(cbuf[pos + 1] == '\n')) {
               pos++; // consume the following \n immediately
            }
            offset = pos + 1;
            break;
         case '\n':
            lineBuffer.append(cbuf, offset, pos - offset);
            emitLine(true);
            offset = pos + 1;
            break;
         default:
            break;
         }
         pos++;
      }
      // Chars after the last line ending stay buffered until a later write or flushLine.
      lineBuffer.append(cbuf, offset, off + len - offset);
   }

   /** 将缓冲的行连同行尾交给 {@link #handleLine} 并清空缓冲 */
   @IgnorableReturn
   public final boolean emitLine(boolean sawNewline) throws IOException {
      String separator = (sawCarriageReturn) ? ((sawNewline) ? "\r\n" : "\r") : ((sawNewline) ? "\n" : "");
      handleLine(lineBuffer.toString(), separator);
      lineBuffer = new StringBuilder();
      sawCarriageReturn = false;
      return sawNewline;
   }

   /** 将缓冲区中尚未结束的行交给 {@link #handleLine} */
   public void flushLine() throws IOException {
      // A pending '\r' alone still counts as an unfinished line, emitted with separator "\r".
      if (sawCarriageReturn || lineBuffer.length() > 0) {
         // 已看到 \r 或缓冲区中仍有字符: 都是尚未结束的行
         emitLine(false);
      }
   }

   /**
    * 每检测到一个行尾, 由 {@link #writeChars} 调用一次; {@link #flushLine} 输出剩余内容时也会调用.
    * 参数 <code>separator</code> 为 "\n", "\r", "\r\n" 或空串, 与实际的行尾类型对应.
    * 若 '\r' 与 '\n' 分别在两次 {@link #writeChars} 调用中到达, 仍作为一个 "\r\n" 行尾传入, 该行不会被输出两次.
    */
   public abstract void handleLine(String line, String separator) throws IOException;
}
