/*
 * Adapts an Appendable to the Writer API: each write and append overload checks the closed flag,
 * then forwards the characters to the target. flush and close are passed on only when the target
 * also implements Flushable or Closeable; otherwise they affect only this writer. After close,
 * every write, append and flush throws IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;

import javax.annotation.CheckForNull;

/**
 * Writer that places all output on an {@link Appendable} target. If the target is {@link
 * Flushable} or {@link Closeable}, {@link #flush()} and {@link #close} methods are delegated to the target.
 */
@NonNullByDefault2
@ClassMarkerFour
public class AppendableWriter extends Writer {
    public final Appendable appendable;
    /**
     * Set only by close() and never cleared.
     */
    public boolean closed;

    public AppendableWriter(Appendable appendable) {
        this.appendable = Preconditions3.checkNotNull(appendable);
    }

    /**
     * Throws an IOException if this Writer is closed.
     */
    public final void checkNotClosed() throws IOException {
        if (closed) {
            throw new IOException("Cannot write to a closed writer.");
        }
    }

    @Override
    public void write(char[] chars, int off, int len) throws IOException {
        checkNotClosed();
        // The chars are copied into a new String; an off or len outside the array makes the String
        // constructor throw IndexOutOfBoundsException.
        appendable.append(new String(chars,off,len));
    }

    @Override
    public void flush() throws IOException {
        checkNotClosed();
        if (appendable instanceof Flushable) {
            ((Flushable) appendable).flush();
        }
    }

    @Override
    public void close() throws IOException {
        // The flag is set before delegating, so the writer counts as closed even if the target's
        // close throws; close does not check the flag, so repeated calls reach the target again.
        closed = true;
        if (appendable instanceof Closeable) {
            ((Closeable) appendable).close();
        }
    }

    @Override
    public void write(int c) throws IOException {
        checkNotClosed();
        // The cast keeps the low 16 bits, so 0x10041 is written as 'A' (0x0041).
        appendable.append((char) c);
    }

    @Override
    public void write(String str) throws IOException {
        Preconditions3.checkNotNull(str);
        checkNotClosed();
        appendable.append(str);
    }

    @Override
    public void write(String str, int off, int len) throws IOException {
        Preconditions3.checkNotNull(str);
        checkNotClosed();
        // Appendable takes an end index, not a length: off 2 and len 3 append chars 2 to 4.
        appendable.append(str, off, off + len);
    }

    @Override
    public Writer append(char c) throws IOException {
        checkNotClosed();
        appendable.append(c);
        return this;
    }

    @Override
    public Writer append(@CheckForNull CharSequence charSeq) throws IOException {
        checkNotClosed();
        // A null sequence is passed to the target unchanged, and the target decides how to handle
        // it.
        appendable.append(charSeq);
        return this;
    }

    @Override
    public Writer append(@CheckForNull CharSequence charSeq, int start, int end) throws IOException {
        checkNotClosed();
        appendable.append(charSeq, start, end);
        return this;
    }
}
