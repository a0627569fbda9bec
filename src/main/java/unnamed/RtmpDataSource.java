/*
 * Streams bytes from an RTMP URL through a native RtmpClient, with open, read and close reporting
 * to transfer listeners through the inherited notify methods. The static block loads the native
 * library once, when the class is initialized. The factory gives each new instance the listener
 * set on it, if any.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import io.antmedia.rtmp_client.RtmpClient;

import java.io.IOException;

public final class RtmpDataSource extends AbstractListenerSupport {


    /** Factory for {@link RtmpDataSource} instances. */
    public static final class RtmpDataSourceFactory implements DataSource2.DataSourceFactory {

        @Nullable public TransferListener transferListener;

        @Override
        public RtmpDataSource createDataSource() {
            RtmpDataSource dataSource = new RtmpDataSource();
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return dataSource;
        }

        public RtmpDataSourceFactory setTransferListener(@Nullable TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

    }

    static {
        NativeLibraryLoader.load("goog.exo.rtmp");
    }

    @Nullable public RtmpClient client;
    @Nullable public Uri uri;

    public RtmpDataSource() {
        super(true);
    }

    @Override
    public long open(DataSpec2 dataSpec) throws RtmpClient.RtmpIOException {
        notifyUpdated(dataSpec);

        client = new RtmpClient();
        client.open(dataSpec.uri.toString(), false);
        // uri is set only after client.open succeeds, so close reports completion only for a
        // stream that actually opened.
        uri = dataSpec.uri;
        notifyStarted(dataSpec);
        // The length of an RTMP stream is unknown
        return -1L;
    }

    @Override
    public void close() {
        if (uri != null) {
            uri = null;
            notifyCompleted();
        }
        // Both checks make close harmless to repeat or to call after a failed open.
        if (client != null) {
            client.close();
            client = null;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = Util.castNonNull(client).read(buffer, offset, length);
        // End of stream, -1, is passed on without a progress notification.
        if (bytesRead == -1) {
            return -1;
        }
        notifyProgress(bytesRead);
        return bytesRead;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

}
