package unnamed;

/** The context a {@link ResultSink} gets each result in. */
public final class ResultContext {}
