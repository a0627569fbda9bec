/*
 * Returns the reader's reported total input length unchanged.
 */
package unnamed;

import android.media.MediaParser;

public final class InputReaderUtil {

    public static long getInputLength(MediaParser.InputReader inputReader) {
        return inputReader.getLength();
    }
}
