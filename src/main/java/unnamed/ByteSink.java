package unnamed;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * A destination to which bytes can be written. Rather than being an open stream itself, it opens
 * a new {@link OutputStream} through {@link #openStream} whenever bytes are written.
 */
@ou3007u30078O8
@o8O0o0O
public abstract class ByteSink {

  /**
   * Returns a {@link AbstractCharSink} view of this {@link ByteSink} that writes characters to this
   * sink using the given {@link Charset charset} for encoding.
   */
  public AbstractCharSink asCharSink(Charset charset) {
    // Each call creates a new view bound to this sink, and every writer it opens calls openStream
    // again.
    return new CharSink(charset);
  }

  /**
   * Opens an {@link OutputStream} for this sink.
   *
   * <p>The caller is responsible for ensuring that the returned stream is closed.
   */
  public abstract OutputStream openStream() throws IOException;

  /**
   * Opens a buffered {@link OutputStream} for this sink to output to, reusing the stream from
   * {@link #openStream} if it is already buffered.
   *
   * <p>The caller is responsible for ensuring that the returned stream is closed.
   */
  public OutputStream openBufferedStream() throws IOException {
    OutputStream out = openStream();
    // An already buffered stream is returned as is, so its data is not buffered twice.
    return (out instanceof BufferedOutputStream)
        ? (BufferedOutputStream) out
        : new BufferedOutputStream(out);
  }

  /**
   * Writes all the given bytes to this sink.
   */
  public void writeBytes(byte[] bytes) throws IOException {
    Preconditions3.checkNotNull(bytes);

    Closer closer = Closer.create();
    try {
      // Registering the stream with the closer ensures it is closed in finally even when write or
      // flush throws.
      OutputStream out = closer.register(openStream());
      out.write(bytes);
      // The flush inside try makes a failure to push out pending bytes surface as this method's
      // exception, not only from close.
      out.flush();
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /**
   * Copies the bytes from the given {@code InputStream} to this sink. Does not close {@code
   * input}.
   */
  @CanIgnoreReturnValue
  public long copyFrom(InputStream input) throws IOException {
    Preconditions3.checkNotNull(input);

    Closer closer = Closer.create();
    try {
      // Only the output stream is registered with the closer, so input stays open for the caller
      // to close.
      OutputStream out = closer.register(openStream());
      long written = ByteStreams.copy(input, out);
      out.flush();
      return written;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }

  /** A char sink that encodes written characters with a charset, creating bytes. */
  public final class CharSink extends AbstractCharSink {

    public final Charset charset;

    public CharSink(Charset charset) {
      this.charset = Preconditions3.checkNotNull(charset);
    }

    @Override
    public Writer openStream() throws IOException {
      // Each call opens a fresh stream. The returned writer does no buffering of its own, and
      // closing it closes that stream.
      return new OutputStreamWriter(ByteSink.this.openStream(), charset);
    }

    @Override
    public String toString() {
      return ByteSink.this.toString() + ".asCharSink(" + charset + ")";
    }
  }
}
