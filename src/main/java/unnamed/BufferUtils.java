/*
 * Static helpers that call clear, limit, flip and position on a value typed as the java.nio.Buffer
 * base class.
 */
package unnamed;

import java.nio.Buffer;

@ClassMarker
@ClassMarkerFour
public final class BufferUtils {

    public static void clearBuffer(Buffer buffer) {
        buffer.clear();
    }

    /**
     * limit throws IllegalArgumentException if it is negative or above capacity, and pulls
     * position back to the new limit when position is past it.
     */
    public static void setBufferLimit(Buffer buffer, int limit) {
        buffer.limit(limit);
    }

    public static void flipBuffer(Buffer buffer) {
        buffer.flip();
    }

    public static void setBufferPosition(Buffer buffer, int position) {
        buffer.position(position);
    }
}
