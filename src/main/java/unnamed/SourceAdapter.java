/*
 * Adapts a DataSource2 factory to DataSourceProvider. item ignores its int argument and returns
 * whatever the factory's createDataSource gives.
 */
package unnamed;

public final class SourceAdapter implements DataSourceProvider {

    public final DataSource2.DataSourceFactory source;

    public SourceAdapter(DataSource2.DataSourceFactory source) {
        this.source = source;
    }

    @Override
    public DataSource2 item(int input) {
        return source.createDataSource();
    }

}
