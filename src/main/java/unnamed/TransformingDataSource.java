package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * {@code TransformingDataSource} is a wrapper around a {@link DataSource2 DataSource2} that transforms the
 * {@link DataSpec2} passed to {@link DataSource2#open(DataSpec2)} and the {@link Uri} returned by
 * {@link DataSource2#getUri()}. By default, the transformations are identity transformations.
 */

@Deprecated
public final class TransformingDataSource implements DataSource2 {
    /**
     * A {@code Factory} suitable for creating {@link TransformingDataSource
     * TransformingDataSources}.
     */
    public static final class Factory implements DataSource2.DataSourceFactory {

        public final SpecTransformer transformer;
        public final DataSource2.DataSourceFactory upstreamFactory;

        /**
         * Creates an instance.
         *
         * @param factory       The upstream {@link DataSource2.DataSourceFactory}.
         * @param specTransformer The {@link SpecTransformer} to use in the data source.
         */
        public Factory(DataSource2.DataSourceFactory factory, SpecTransformer specTransformer) {
            upstreamFactory = factory;
            transformer = specTransformer;
        }

        @Override
        public TransformingDataSource createDataSource() {
            // Each call builds a new upstream source, but every created source shares the same
            // transformer instance.
            return new TransformingDataSource(
                    upstreamFactory.createDataSource(), transformer);
        }
    }

    /**
     * An interface describing transformations applicable to {@link DataSpec2} and the {@link
     * Uri Uris} that {@link DataSource2 DataSources} return.
     */
    public interface SpecTransformer {

        /**
         * Applies a transformation to a {@link DataSpec2}.
         *
         * @param spec The {@link DataSpec2} instance to be transformed.
         * @return The transformed {@link DataSpec2}.
         */
        DataSpec2 transform(DataSpec2 spec) throws IOException;

        /**
         * Applies a transformation to a {@link Uri}.
         *
         * @param uri The {@link Uri} instance to be transformed.
         * @return The transformed {@link Uri}.
         */
        default Uri transformUri(Uri uri) {
            return uri;
        }
    }

    public final DataSource2 upstream;
    public final SpecTransformer transformer;
    public boolean opened;

    /**
     * Creates an instance.
     *
     * @param source The {@link DataSource2} to delegate to.
     * @param specTransformer      The {@link SpecTransformer} to use.
     */
    public TransformingDataSource(DataSource2 source, SpecTransformer specTransformer) {
        upstream = source;
        transformer = specTransformer;
    }

    @Override
    public void addTransferListener(TransferListener listener) {
        // A null listener is rejected here, before it can reach upstream.
        Assertions.checkNotNull(listener);
        upstream.addTransferListener(listener);
    }

    @Override
    public long open(DataSpec2 dataSpec) throws IOException {
        // The spec is transformed before opened is set. If transform throws, close() leaves
        // upstream alone.
        DataSpec2 transformedSpec = transformer.transform(dataSpec);
        // This is set before upstream.open, so a failed open still leads close() to close
        // upstream.
        opened = true;
        return upstream.open(transformedSpec);
    }

    @Override
    @Nullable
    public Uri getUri() {
        @Nullable Uri upstreamUri = upstream.getUri();
        // A null upstream URI is returned as is, so transformUri never receives null.
        return upstreamUri == null ? null : transformer.transformUri(upstreamUri);
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        if (opened) {
            // The flag is cleared first, so a second close() does not close upstream again, even
            // if upstream.close threw.
            opened = false;
            upstream.close();
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        // Reads pass through untouched; only the spec and the URI are transformed.
        return upstream.read(buffer, offset, readLength);
    }
}
