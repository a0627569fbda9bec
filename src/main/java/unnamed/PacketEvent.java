package unnamed;

/**
 * The log record GlobalLogger builds and hands to every registered handler.
 */
public class PacketEvent extends LogRecord {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public final PacketEvent event = new PacketEvent();

        public Builder setLevel(int level) {
            event.level = level;
            return this;
        }

        public Builder setFlags(int flags) {
            event.flags = flags;
            return this;
        }

        public Builder setThreadName(String threadName) {
            event.threadName = threadName;
            return this;
        }

        public Builder setThrowable(Throwable throwable) {
            event.throwable = throwable;
            return this;
        }

        public Builder setTags(String tags) {
            event.tags = tags;
            return this;
        }

        public Builder setMessage(String message) {
            event.message = message;
            return this;
        }

        public PacketEvent build() {
            return event;
        }
    }
}
