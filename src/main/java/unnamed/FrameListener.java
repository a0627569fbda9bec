package unnamed;

/** Told of the frames a {@link VideoRenderer} renders. */
public interface FrameListener {}
