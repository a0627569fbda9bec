package unnamed;

import android.content.Context;

/**
 * A {@link DataSource3.Factory} that produces {@link RoutingDataSource} instances built around a
 * data source created by a wrapped {@link DataSource3.Factory}.
 */
public final class DefaultDataSourceFactory2 implements DataSource3.Factory {

  public final Context appContext;
  public final TransferListener3<? super DataSource3> listener;
  public final DataSource3.Factory upstreamFactory;

  /**
   * Creates a {@link DefaultDataSourceFactory2}, which will wrap a {@link HttpDataSourceFactory}.
   *
   * @param context A context.
   * @param userAgent Passed to the wrapped {@link HttpDataSourceFactory}.
   */
  public DefaultDataSourceFactory2(Context context, String userAgent) {
    // A null listener is passed on to both the HTTP factory and the created sources.
    this(context, userAgent, null);
  }

  /**
   * Creates a {@link DefaultDataSourceFactory2}, which will wrap a {@link HttpDataSourceFactory}.
   *
   * @param context A context.
   * @param userAgent Passed to the wrapped {@link HttpDataSourceFactory}.
   * @param listener An optional listener.
   */
  public DefaultDataSourceFactory2(
      Context context, String userAgent, TransferListener3<? super DataSource3> listener) {
    // The same listener instance goes to the wrapped HTTP factory and to every RoutingDataSource
    // this factory creates.
    this(context, listener, new HttpDataSourceFactory(userAgent, listener));
  }

  /**
   * Creates a {@link DefaultDataSourceFactory2}.
   *
   * @param context A context.
   * @param listener An optional listener.
   * @param baseDataSourceFactory A {@link DataSource3.Factory} to be used to create a base
   *     {@link DataSource3} for {@link RoutingDataSource}.
   */
  public DefaultDataSourceFactory2(
      Context context,
      TransferListener3<? super DataSource3> listener,
      DataSource3.Factory baseDataSourceFactory) {
    // Only the application context is kept, so the factory holds no shorter-lived context. A null
    // context throws here.
    this.appContext = context.getApplicationContext();
    this.listener = listener;
    this.upstreamFactory = baseDataSourceFactory;
  }

  @Override
  public RoutingDataSource createDataSource() {
    // Each call builds a new upstream source, so created RoutingDataSource instances never share
    // one.
    return new RoutingDataSource(appContext, listener, upstreamFactory.createDataSource());
  }

}
