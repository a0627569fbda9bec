package unnamed;

/**
 * Shared state of one running scene: whether it is paused and how many milliseconds lie between
 * two frames.
 */
public class BinderContext {
    public boolean paused;
    public long frameInterval = 16L;
}
