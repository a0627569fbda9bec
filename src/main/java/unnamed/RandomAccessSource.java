/*
 * Abstracts an openable byte source offering its length, reads at any offset, writes and closing.
 */
package unnamed;

public interface RandomAccessSource {

    void open() throws ReadException;

    boolean isOpen();

    long getLength() throws ReadException;

    int readAt(byte[] buf, long offset, int length) throws ReadException;

    void write(byte[] buf, int length) throws ReadException;

    void close() throws ReadException;
}
