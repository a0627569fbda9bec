package unnamed;

/**
 * The {@link HashSink} that hash functions hand out from newHasher().
 */
public interface FluentSink extends HashSink {
}
