/*
 * Rebuilds 16-bit audio frames from a channel index map. setIndices stores the map, onConfigure
 * checks it against the input format, onFlush copies it into pendingIndices, and queueInput then
 * writes output channel i from input channel indices[i]. queueInput only reads pendingIndices, so
 * a flush must follow configuration before input is queued.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Applies mapping from input channel indices to output channel indices.
 */
@Deprecated
public final class IndexMappingTransform extends BaseAudioProcessor {

	@Nullable
	public int[] indices;

	@Nullable
	public int[] pendingIndices;

	public void setIndices(@Nullable int[] indices) {
		this.indices = indices;
	}

	@Override
	public void onReset() {
		pendingIndices = null;
		indices = null;
	}

	@Override
	@CanIgnoreReturnValue
	public AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat inputAudioFormat)
	throws AudioProcessor.UnhandledFormatException {
		int[] indices = this.indices;
		if (indices == null) {
			return AudioProcessor.AudioFormat.NOT_SET;
		}

		// Only 16-bit samples are handled
		if (inputAudioFormat.encoding != 2) {
			throw new AudioProcessor.UnhandledFormatException(inputAudioFormat);
		}

		// Active when the channel count changes or any index differs from its position: for two
		// input channels, {1, 0} swaps them and is active, while {0, 1} returns NOT_SET.
		boolean active = inputAudioFormat.channelCount != indices.length;
		for (int i = 0; i < indices.length; i++) {
			int inputChannelIndex = indices[i];
			if (inputChannelIndex >= inputAudioFormat.channelCount) {
				throw new AudioProcessor.UnhandledFormatException(inputAudioFormat);
			}
			active |= inputChannelIndex != i;
		}

		return active ? new AudioProcessor.AudioFormat(inputAudioFormat.sampleRate, indices.length, 2)
				: AudioProcessor.AudioFormat.NOT_SET;
	}

	@Override
	public void onFlush() {
		// queueInput needs pendingIndices, which only this method sets.
		pendingIndices = indices;
	}

	@Override
	public void queueInput(ByteBuffer buffer) {
		// Reads use absolute offsets, so the input position is set to limit at the end to mark the
		// buffer consumed.
		int[] indices = Assertions.checkNotNull(pendingIndices);
		int position = buffer.position();
		int limit = buffer.limit();
		int frameCount = (limit - position) / inputAudioFormat.bytesPerFrame;
		int outputSize = frameCount * outputAudioFormat.bytesPerFrame;
		ByteBuffer buffer1 = replaceOutputBuffer(outputSize);
		while (position < limit) {
			for (int channelIndex : indices) {
				// Each sample is 2 bytes, so channel c sits at byte 2*c in its frame. With 4 input
				// channels (8 bytes per frame) and indices {2, 0}, each frame writes the shorts at
				// offsets 4 and 0.
				buffer1.putShort(buffer.getShort(position + 2 * channelIndex));
			}
			position += inputAudioFormat.bytesPerFrame;
		}
		((Buffer) buffer).position(limit);
		((Buffer) buffer1).flip();
	}

}
