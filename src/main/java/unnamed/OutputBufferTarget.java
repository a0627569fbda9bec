package unnamed;

/**
 * Receives a new output {@link DecodedOutputBuffer}.
 */
@Deprecated
public interface OutputBufferTarget {
    /**
     * Called with each new output buffer.
     */
    void setOutputBuffer(DecodedOutputBuffer outputBuffer);
}
