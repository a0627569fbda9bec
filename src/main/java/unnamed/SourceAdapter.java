package unnamed;

/**
 * Adapts a factory to the provider interface.
 */
public final class SourceAdapter implements DataSourceProvider {

    public final DataSource.DataSourceFactory source;

    public SourceAdapter(DataSource.DataSourceFactory source) {
        this.source = source;
    }

    @Override
    public DataSource item(int input) {
        return source.create();
    }

}
