/*
 * Deprecated data source that can never supply data. Opening and reading always fail, getUri gives
 * null, and close and listener registration do nothing.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;

@Deprecated
public final class PlaceholderDataSource implements DataSource2 {

    /**
     * One shared instance; it holds no state, so sharing it is harmless.
     */
    public static final PlaceholderDataSource INSTANCE = new PlaceholderDataSource();

    /**
     * Unlike INSTANCE, the factory builds a new object on each call.
     */
    public static final DataSource2.DataSourceFactory FACTORY = () -> new PlaceholderDataSource();

    /**
     * @throws UnsupportedOperationException always
     */
    @Override
    public int read(byte[] buffer, int readOffset, int readLength) {
        throw new UnsupportedOperationException();
    }

    /**
     * @throws IOException always
     */
    @Override
    public long open(DataSpec2 dataSpec) throws IOException {
        // Fail for all data specs.
        throw new IOException("PlaceholderDataSource cannot be opened");
    }

    @Nullable
    @Override
    public Uri getUri() {
        return null;
    }

    @Override
    public void close() {
        // Do nothing.
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        // Do nothing.
    }

}
