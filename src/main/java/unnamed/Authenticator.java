package unnamed;

/**
 * Answers authentication challenges of download servers.
 */
public interface Authenticator {
}
