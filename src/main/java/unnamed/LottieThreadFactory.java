/*
 * Creates named, non-daemon, highest-priority threads for an executor. Each factory takes a pool
 * number from a static counter when it is built, and numbers its own threads separately. For
 * example, the second factory's third thread is named "lottie-2-thread-3".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class LottieThreadFactory implements ThreadFactory {
  public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
  public final AtomicInteger threadNumber = new AtomicInteger(1);
  public final ThreadGroup group;
  public final String namePrefix;

  public LottieThreadFactory() {
    SecurityManager securityManager = System.getSecurityManager();
    // When a security manager is installed, its thread group is used; otherwise threads join the
    // creating thread's group.
    this.group = securityManager == null ? Thread.currentThread().getThreadGroup() : securityManager.getThreadGroup();
    this.namePrefix = "lottie-" + POOL_NUMBER.getAndIncrement() + "-thread-";
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // A stack size of 0 asks the JVM for its default.
    Thread thread = new Thread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
    thread.setDaemon(false);
    // Priority 10 is Thread.MAX_PRIORITY.
    thread.setPriority(10);
    return thread;
  }
}
