/*
 * Builds one PacketEvent per emit call from the level, flags, current thread name, throwable,
 * joined tags and formatted message. It hands the event to HandlerRegistry.dispatch and then to
 * every named handler; nothing is built when the registry is empty.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class GlobalLogger extends LoggerFacade {

  /**
   * Only reports the misuse; the app id is not stored.
   */
  @Override
  public void setAppId(String appId) {
    logCallerThread("You should not set appId on global logger instance");
  }

  @Override
  public void emit(int level, int flags, List<String> tags, Throwable throwable, String message, Object... args) {
    if (HandlerRegistry.isEmpty()) {
      return;
    }
    PacketEvent event = PacketEvent.builder().setLevel(level).setFlags(flags).setThreadName(Thread.currentThread().getName()).setThrowable(throwable).setTags(joinTags(tags)).setMessage(formatMessage(message, args)).build();
    HandlerRegistry.dispatch(event);
    Iterator<PacketListener> iterator = HandlerRegistry.namedHandlerIterator();

    while(iterator.hasNext()) {
      PacketListener listener = iterator.next();
      listener.onEvent(event);
    }

  }
}
