/*
 * Fans one subtitle stream out to one output track per configured subtitle entry. attach creates
 * the tracks, finishSample with flag 4 opens a packet, consume checks its two header bytes and
 * appends the payload to every track, and release commits one sample of all appended bytes.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

@Deprecated
public final class DvbSubtitleReader implements LegacyRenderHook {

  public final List<Dispatcher.NamedBytes> subtitleTracks;

  public final TrackOutput[] outputs;

  public boolean started;
  public int remainingPackets;
  public int bytesWritten;
  public long startTimeUs;

  public DvbSubtitleReader(List<Dispatcher.NamedBytes> subtitleTracks) {
    this.subtitleTracks = subtitleTracks;
    outputs = new TrackOutput[subtitleTracks.size()];
    // Sentinel for an unset timestamp.
    startTimeUs = -9223372036854775807L;
  }

  @Override
  public void consume(ParsableByteArray data) {
    if (!started) {
      return;
    }
    // Both checks can run in one call: a chunk starting 32, 0 passes both and its payload begins
    // at the third byte; if the chunk ends after one byte, the second check waits for the next
    // call.
    if (remainingPackets == 2 && !checkPacketHeader(data, 32)) {
      return;
    }
    if (remainingPackets == 1 && !checkPacketHeader(data, 0)) {
      return;
    }
    int position = data.getPosition();
    int bytesAvailable = data.bytesLeft();
    // Rewinding to the saved position before each output gives every track the same bytes.
    for (TrackOutput trackOutput : outputs) {
      data.setPosition(position);
      trackOutput.appendData(data, bytesAvailable);
    }
    bytesWritten += bytesAvailable;
  }

  @Override
  public void finishSample(long timeUs, int flags) {
    if ((flags & 4) == 0) {
      return;
    }
    started = true;
    if (timeUs != -9223372036854775807L) {
      startTimeUs = timeUs;
    }
    bytesWritten = 0;
    remainingPackets = 2;
  }

  @Override
  public void reset() {
    started = false;
    startTimeUs = -9223372036854775807L;
  }

  /**
   * An empty buffer returns false without using up a header slot or clearing started, so the same
   * check repeats on the next data.
   */
  public final boolean checkPacketHeader(ParsableByteArray data, int expectedValue) {
    if (data.bytesLeft() == 0) {
      return false;
    }
    if (data.readUnsignedByte() != expectedValue) {
      started = false;
    }
    remainingPackets--;
    return started;
  }

  @Override
  public void attach(ExtractorOutput extractorOutput, Dispatcher.IdGenerator idGenerator) {
    // attach must run before consume or release, since outputs starts with null entries.
    for (int i = 0; i < outputs.length; i++) {
      Dispatcher.NamedBytes ccChannelInfo = subtitleTracks.get(i);
      idGenerator.generateNewId();
      TrackOutput output = extractorOutput.track(idGenerator.getId(), 3);
      output.setFormat(
          new Format3.Builder()
              .setId(idGenerator.getIdString())
              .setSampleMimeType("application/dvbsubs")
              .setInitializationData(Collections.singletonList(ccChannelInfo.data))
              .setLanguage(ccChannelInfo.name)
              .build());
      outputs[i] = output;
    }
  }

  @Override
  public void release() {
    // Nothing is written when no timestamp was ever recorded; bytesWritten is passed as the sample
    // size.
    if (started) {
      if (startTimeUs != -9223372036854775807L) {
        for (TrackOutput trackOutput : outputs) {
          trackOutput.sampleMetadata(startTimeUs, 1, bytesWritten, 0, null);
        }
      }
      started = false;
    }
  }
}
