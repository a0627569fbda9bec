/*
 * Parses an emsg event payload from the input buffer into a Metadata holding one EventMessage. The
 * payload is read as two strings, then unsigned 32-bit fields, then the remaining bytes as message
 * data.
 */
package unnamed;

import com.vivo.google.android.exoplayer3.metadata.Metadata;
import com.vivo.google.android.exoplayer3.metadata.emsg.EventMessage;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder implements MetadataDecoder {
  public EventMessageDecoder() {
  }

  @Override
  public Metadata decode(MetadataInputBuffer inputBuffer) {
    ByteBuffer buffer = inputBuffer.data;
    byte[] data = buffer.array();
    int size = buffer.limit();
    ParsableByteArray emsgData = new ParsableByteArray(data, size);
    String schemeIdUri = emsgData.readString();
    String value = emsgData.readString();
    long timescale = emsgData.readUnsignedInt();
    emsgData.skipBytes(4);
    // A timescale of zero makes this long division throw ArithmeticException.
    long presentationTimeUs = emsgData.readUnsignedInt() * 1000 / timescale;
    long durationMs = emsgData.readUnsignedInt();
    // Copies everything from the parser's position up to the buffer limit; backing-array bytes
    // past the limit are ignored.
    byte[] messageData = Arrays.copyOfRange(data, emsgData.position, size);
    return new Metadata(new EventMessage(schemeIdUri, value, presentationTimeUs, durationMs, messageData));
  }
}
