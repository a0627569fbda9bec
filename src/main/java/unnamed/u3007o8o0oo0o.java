package unnamed;

/**
 * Settings for a map to be built; configure() asks for keys that are held weakly.
 */
public final class u3007o8o0oo0o {
  public boolean weakKeys;

  /** Makes the map hold its keys weakly and returns these settings. */
  public u3007o8o0oo0o configure() {
    weakKeys = true;
    return this;
  }
}
