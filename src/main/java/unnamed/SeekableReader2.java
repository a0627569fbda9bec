/*
 * Random-access byte reading, in which every operation, including close, can throw ReadException2.
 */
package unnamed;

public interface SeekableReader2 {
    void seek(long position) throws ReadException2;
    int read(byte[] buffer) throws ReadException2;
    long length() throws ReadException2;
    void close() throws ReadException2;
}
