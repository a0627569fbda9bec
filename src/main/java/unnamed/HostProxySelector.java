package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.List;

/**
 * {@link ProxySelector} that connects directly to one host and port and delegates all other URIs.
 */
public class HostProxySelector extends ProxySelector {
  /**
   * Return value from {@link ProxySelector#select(URI)} indicating that a direct connection
   * should be made.
   */
  public static final List<Proxy> DIRECT_PROXIES = Arrays.asList(new Proxy[] {Proxy.NO_PROXY});

  /**
   * Wraps whatever default is current, so calling this twice nests two selectors.
   */
  public static void installDefault(String proxyHost, int proxyPort) {
    ProxySelector originalSelector = ProxySelector.getDefault();
    ProxySelector.setDefault(new HostProxySelector(originalSelector, proxyHost, proxyPort));
  }

  public final ProxySelector delegate;
  public final String host;
  public final int port;

  /**
   * Constructs a proxy selector around {@code delegate}.
   *
   * @param delegate selector to fall back on for other URIs
   * @param host the host to connect to directly
   * @param port the port to connect to directly
   */
  public HostProxySelector(ProxySelector delegate, String host, int port) {
    this.delegate = Assertions.checkNotNull(delegate);
    this.host = Assertions.checkNotNull(host);
    this.port = port;
  }

  @Override
  public List<Proxy> select(URI uri) {
    // Direct only when host matches exactly and port matches; a URI without an explicit port
    // reports -1 here, and a URI with no host never matches.
    return (host.equals(uri.getHost()) && port == uri.getPort())
        ? DIRECT_PROXIES
        : delegate.select(uri);
  }

  @Override
  public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    // Failures are always passed on, including those for the direct host.
    delegate.connectFailed(uri, sa, ioe);
  }
}
