/*
 * Turns typed puts into one stream of bytes handed to the abstract update(byte), which a subclass
 * supplies. Multi-byte primitives go little-endian into the shared eight-byte scratch buffer and
 * are then fed out from it. Arrays and ByteBuffers are fed byte by byte through the update
 * overloads.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@DefaultNonNull
@CheckedAnnotation
public abstract class AbstractByteSink extends SinkBase {

    // Scratch buffer for writing primitives before feeding their bytes to update.
    public final ByteBuffer buffer = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    @Override
    public FluentSink putBytes(byte[] bytes) {
        Preconditions3.checkNotNull(bytes);
        update(bytes);
        return this;
    }

    @Override
    public FluentSink putBuffer(ByteBuffer buffer) {
        update(buffer);
        return this;
    }

    @Override
    public FluentSink putInt(int i) {
        // Little-endian order: putInt(1) feeds the bytes 1, 0, 0, 0 in that order.
        buffer.putInt(i);
        return update(4);
    }

    @Override
    public FluentSink putLong(long l) {
        buffer.putLong(l);
        return update(8);
    }

    @Override
    public FluentSink putShort(short s) {
        buffer.putShort(s);
        return update(2);
    }

    @Override
    public FluentSink putByte(byte b) {
        update(b);
        return this;
    }

    @Override
    public FluentSink putChar(char c) {
        buffer.putChar(c);
        return update(2);
    }

    @Override
    public FluentSink putBytesRange(byte[] bytes, int off, int len) {
        // The range is checked before any byte is fed.
        Preconditions3.checkFromToIndex(off, off + len, bytes.length);
        update(bytes, off, len);
        return this;
    }

    public void update(byte[] bytes) {
        update(bytes, 0, bytes.length);
    }

    public void update(byte[] bytes, int off, int len) {
        for (int i = off; i < off + len; i++) {
            update(bytes[i]);
        }
    }

    public abstract void update(byte b);

    public void update(ByteBuffer buffer) {
        // An array-backed buffer is read straight from its backing array, starting at arrayOffset
        // plus position. The position is then set to the limit so the bytes count as consumed, as
        // get() does in the other branch.
        if (buffer.hasArray()) {
            update(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
            BufferHelper.setPosition(buffer, buffer.limit());
        } else {
            for (int remaining = buffer.remaining(); remaining > 0; remaining--) {
                update(buffer.get());
            }
        }
    }

    // Feeds the first bytes of the scratch buffer, then resets it.
    private FluentSink update(int bytes) {
        // The finally step resets the scratch buffer even if update throws. Without it, the next
        // put would write after the old bytes while feeding from index 0.
        try {
            update(buffer.array(), 0, bytes);
        } finally {
            BufferHelper.clear(buffer);
        }
        return this;
    }
}
