/*
 * Loads a named native library, possibly throwing UnsatisfiedLinkError or SecurityException.
 */
package unnamed;

public interface LibraryLoader {

    void loadLibrary(String libraryName) throws UnsatisfiedLinkError, SecurityException;
}
