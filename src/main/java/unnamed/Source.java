package unnamed;

/**
 * A source of values of type T, as handed out by a {@link SourceProvider}.
 */
public interface Source<T> {
}
