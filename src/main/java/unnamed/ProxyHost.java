package unnamed;

/**
 * What a device-id service proxy is created for; proxies take it and may ignore it.
 */
public interface ProxyHost {
}
