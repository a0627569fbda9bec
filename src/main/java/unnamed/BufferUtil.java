/*
 * Static helpers that each pass straight to the matching java.nio.Buffer method, taking the Buffer
 * base type so any buffer subtype can be given.
 */
package unnamed;

import java.nio.Buffer;

@ClassMarker
@TypeMarker
public final class BufferUtil {

    public static void clearBuffer(Buffer buffer) {
        buffer.clear();
    }

    /**
     * Throws InvalidMarkException when no mark has been set, for example by markBuffer.
     */
    public static void resetBuffer(Buffer buffer) {
        buffer.reset();
    }

    public static void setLimit(Buffer buffer, int limit) {
        buffer.limit(limit);
    }

    public static void flipBuffer(Buffer buffer) {
        buffer.flip();
    }

    public static void markBuffer(Buffer buffer) {
        buffer.mark();
    }

    public static void setPosition(Buffer buffer, int position) {
        buffer.position(position);
    }
}
