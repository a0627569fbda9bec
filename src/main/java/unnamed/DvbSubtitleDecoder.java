/*
 * Builds a decoder core from a stream id and a page id read from the first initialization data
 * entry. It then passes each subtitle buffer to that core and wraps the result as a subtitle.
 */
package unnamed;

import java.util.List;

/**
 * A subtitle decoder for DVB.
 */
@Deprecated
public final class DvbSubtitleDecoder extends SimpleDecoder {

  public final DvbDecoderCore decoderCore;

  /**
   * Constructs a new {@code DvbDecoder} instance.
   */
  public DvbSubtitleDecoder(List<byte[]> initializationData) {
    super("DvbDecoder");
    ParsableByteArray initialisationBuffer = new ParsableByteArray(initializationData.get(0));
    // The stream id is read first and the page id second, so swapping these reads would swap the
    // two values.
    int subtitleStreamId = initialisationBuffer.readUnsignedShort();
    int pageId = initialisationBuffer.readUnsignedShort();

    decoderCore = new DvbDecoderCore(subtitleStreamId, pageId);
  }

  @Override
  public Subtitle decode(byte[] data, int size, boolean reset) {
    // When reset is true, the core's state is cleared before this buffer is decoded.
    if (reset){
      decoderCore.reset();
    }
    return new DvbSubtitle(decoderCore.decode(data, size));

    }


}
