package unnamed;

import com.vivo.google.android.exoplayer3.Format;

import java.io.EOFException;

public final class TrackOutputAdapter implements TrackOutput2 {

    @Override
    public void onFormat(Format format) {
    }

    @Override
    public int readFromInput(MediaInput input, int length, boolean allowEndOfInput)
            throws EOFException, InterruptedException, CacheStore.CacheException, InputReader.ReadException, StreamSource.StreamException, RemoteSource.FetchException, LocalSource.LocalReadException {
        // input must be a DefaultMediaInput or the cast throws. -1 marks end of input.
        int bytesRead = ((DefaultMediaInput) input).read(length);
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            // End of input is an error unless the caller allowed it.
            throw new EOFException();
        }
        return bytesRead;
    }

    @Override
    public void skipBytes(ParsableByteArray data, int length) {
        // Advances past the bytes without reading them.
        data.setPosition(data.position + length);
    }

    @Override
    public void onSampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey) {
    }
}
