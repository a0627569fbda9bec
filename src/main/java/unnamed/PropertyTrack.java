package unnamed;

/**
 * A track of values of type V keyed by K, as a {@link SpecProvider} hands it out. Its users only
 * hold it.
 */
public abstract class PropertyTrack<K, V> {
}
