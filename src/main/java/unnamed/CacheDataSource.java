/*
 * Passes reads through from an upstream source and feeds each chunk into a CacheDataSink that is
 * built when the source opens. open must come before read, because read writes into the sink that
 * open creates. close drops the sink, then closes upstream. Headers, the URI and transfer
 * listeners all go straight to upstream.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@Deprecated
public final class CacheDataSource implements DataSource2 {

    public final DataSource2 upstream;
    public final byte[] keyBytes;
    @Nullable
    public CacheDataSink cacheSink;

    public CacheDataSource(byte[] keyBytes, DataSource2 dataSource) {
        this.upstream = dataSource;
        this.keyBytes = keyBytes;
    }

    @Override
    public long open(DataSpec2 dataSpec) throws IOException {
        // The upstream length is returned unchanged. The sink's last argument is position plus
        // length, so a spec at position 100 with length 50 passes 150.
        long length = upstream.open(dataSpec);

        // Mode 2 is the cipher's decrypt mode.
        cacheSink = new CacheDataSink(
                2,
                keyBytes, dataSpec.key, (dataSpec.position + dataSpec.length));
        return length;
    }

    @Override
    public void close() throws IOException {
        cacheSink = null;
        upstream.close();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length request returns without touching upstream or the sink.
        if (length == 0) {
            return 0;
        }

        int read = upstream.read(buffer, offset, length);
        // End of input is passed on without writing anything to the sink.
        if (read == -1) {
            return -1;
        }
        // Only the bytes actually read are written. castNonNull assumes open has already set the
        // sink.
        Util.castNonNull(cacheSink).write(buffer, offset, read);
        return read;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        Assertions.checkNotNull(transferListener);
        upstream.addTransferListener(transferListener);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return upstream.getUri();
    }
}
