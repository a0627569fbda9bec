package unnamed;

/** A buffer a {@link TimeListener} decodes its timed (subtitle) output into. */
public class TimedOutputBuffer {}
