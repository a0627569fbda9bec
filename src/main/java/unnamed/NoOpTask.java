package unnamed;

/**
 * This is a container that returns same no op {@link Runnable} on every call.
 * {@link #getNoOp()} can be used wherever a no op {@link Runnable} is needed.
 */
@NonNullFieldsAndMethods
@ApiCompat
@DoNotShrink
public final class NoOpTask {

  /**
   * One shared instance whose run has no effect, so any caller or thread can reuse it.
   */
  public static final Runnable NO_OP = new Runnable() {
    @Override
    public void run() {
      // do nothing
    }
  };

  /**
   * The same instance is returned on every call.
   * @return {@link Runnable} that does nothing if {@link Runnable#run()} is called.
   */
  public static Runnable getNoOp() {
    return NO_OP;
  }
}
