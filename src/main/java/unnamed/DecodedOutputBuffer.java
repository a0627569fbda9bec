package unnamed;

/** A buffer of decoded video output, handed to an {@link OutputBufferTarget} to render. */
public class DecodedOutputBuffer {}
