package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A {@link Closer} under the short names its callers use.
 */
public final class oOou3007o8O8 implements Closeable {
  public final Closer closer;

  public oOou3007o8O8(Closer closer) {
    this.closer = closer;
  }

  public static oOou3007o8O8 O8〇oO8〇88() {
    return new oOou3007o8O8(Closer.create());
  }

  /** Registers a closeable to be closed by {@link #close}, and returns it. */
  public <C extends Closeable> C 〇Ooo(C closeable) {
    return closer.register(closeable);
  }

  /** Records the throwable and rethrows it as an IOException, unchecked exception or error. */
  public RuntimeException 〇O8(Throwable throwable) throws IOException {
    return closer.rethrow(throwable);
  }

  @Override
  public void close() throws IOException {
    closer.close();
  }
}
