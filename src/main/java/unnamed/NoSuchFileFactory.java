/*
 * Builds, without throwing, a NoSuchFileException from file, other-file and reason strings; the
 * caller throws it.
 */
package unnamed;

import java.nio.file.NoSuchFileException;

public final class NoSuchFileFactory {

    public static NoSuchFileException createNoSuchFileException(String file, String other, String reason) {
        return (new NoSuchFileException(file, other, reason));
    }

}
