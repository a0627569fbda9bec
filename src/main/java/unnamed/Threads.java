package unnamed;

import java.util.concurrent.Executor;

/**
 * Executors for short follow-up work.
 */
public final class Threads {
  private Threads() {}

  /** Runs each task at once on the thread that hands it over, such as one completing a future. */
  public static Executor backgroundExecutor() {
    return Runnable::run;
  }
}
