package unnamed;

/**
 * Which frame a {@link FrameSource} is asked for.
 */
public class FrameRequest {
}
