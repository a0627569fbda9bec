/*
 * Adds to a ProtoMessage an optional map of typed extension values, with a nested builder holding
 * its own map of the same kind. The map stays null until the first setExtension, and readers treat
 * null as empty: lookups give null, the list is empty, the hash is 0 and the text is {}. Copying
 * from a message or builder wraps the source map in a new ExtensionMap, so later puts on the copy
 * go to its own map object.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * 可携带扩展字段的消息抽象类
 */
public abstract class ExtendableMessage<T extends ExtendableMessage<?>>
        extends ProtoMessage {

    /**
     * Transient, so Java serialization skips it and a deserialized message comes back with no
     * extensions.
     */
    public transient ExtensionMap<T> extensions;

    public ExtendableMessage() {
    }

    /**
     * Copy constructor
     */
    public ExtendableMessage(ExtendableMessage<T> fromMessage) {
        super(fromMessage);
        // A null source or a source without extensions leaves this map null.
        if (fromMessage != null && fromMessage.extensions != null) {
            this.extensions = new ExtensionMap<T>(fromMessage.extensions);
        }
    }

    /**
     * Copy from builder
     */
    public void mergeFromBuilder(ExtendableBuilder<T> fromBuilder) {
        // fromBuilder must not be null; when it has no extensions, any extensions already on this
        // message are kept, not cleared.
        super.setBuilder(fromBuilder);
        if (fromBuilder.extensions != null) {
            this.extensions = new ExtensionMap<T>(fromBuilder.extensions);
        }
    }

    /**
     * Adds an extension
     */
    public <E> T setExtension(Extension<T, E> extension,
                              E value) {
        if (this.extensions == null) {
            this.extensions = new ExtensionMap<T>(extension, value);
        } else {
            this.extensions.put(extension, value);
        }

        // Unchecked cast back to T, so a subclass declared with itself as T gets fluent chaining.
        return (T) this;
    }

    /**
     * Gets an extension
     */
    public <E> E getExtension(Extension<T, E> extension) {
        if (this.extensions == null) {
            return null;
        }

        return this.extensions.get(extension);
    }

    /**
     * Gets all extensions
     */
    public List<Extension<T, ?>> getAllExtensions() {
        if (this.extensions == null) {
            return Collections.emptyList();
        }

        return this.extensions.getExtensions();
    }

    /**
     * Compares extensions
     */
    public boolean equalsExtensions(ExtendableMessage<T> other) {
        // other must not be null; two absent maps count as equal, and an absent map here never
        // equals a present one there.
        if (this.extensions == null) {
            return other.extensions == null;
        }

        return this.extensions.equals(other.extensions);
    }

    /**
     * Return a hash of the extensions
     */
    public int extensionsHashCode() {
        if (this.extensions == null) {
            return 0;
        }

        return this.extensions.hashCode();
    }

    /**
     * String representation of extensions
     */
    public String extensionsToString() {
        if (extensions == null) {
            return "{}";
        }

        return extensions.toString();
    }

    public static abstract class ExtendableBuilder<T extends ExtendableMessage<?>>
            extends ProtoMessage.Builder<T> {

        public ExtensionMap<T> extensions;

        public ExtendableBuilder() {
        }

        public ExtendableBuilder(ExtendableMessage<T> message) {
            super(message);
            if (message != null && message.extensions != null) {
                this.extensions = new ExtensionMap<T>(message.extensions);
            }
        }

        /**
         * Adds an extension
         */
        public <E> ExtendableBuilder<T> setExtension(
                Extension<T, E> extension, E value) {
            // Same lazy creation as the message version, but returns the builder for chaining.
            if (this.extensions == null) {
                this.extensions = new ExtensionMap<T>(extension, value);
            } else {
                this.extensions.put(extension, value);
            }

            return this;
        }

        /**
         * Gets an extension
         */
        public <E> E getExtension(Extension<T, E> extension) {
            if (this.extensions == null) {
                return null;
            }

            return this.extensions.get(extension);
        }
    }
}
