package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Processes input buffers for specified {@link AudioProcessor AudioProcessors}
 */
@Deprecated
public final class BufferChain {

    public final ImmutableList<AudioProcessor> processors;

    public final List<AudioProcessor> activeProcessors;

    public ByteBuffer[] outputBuffers;

    public AudioProcessor.AudioFormat state;

    public AudioProcessor.AudioFormat currentFormat;

    public boolean finished;

    /**
     * Instances a chain (a sequence of audio processors)
     *
     * @param processors the processors of the chain
     */
    public BufferChain(ImmutableList<AudioProcessor> processors) {
        this.processors = processors;
        activeProcessors = new ArrayList<>();
        outputBuffers = new ByteBuffer[0];
        currentFormat = state = AudioProcessor.AudioFormat.NOT_SET;
        finished = false;
    }

    /**
     * Returns the configured output {@link AudioProcessor.AudioFormat}
     *
     * @param inputFormat the format of the input
     * @return the output format of the last active processor
     * @throws AudioProcessor.UnhandledFormatException if the input format is not set
     */
    @CheckedAnnotation
    public AudioProcessor.AudioFormat process(AudioProcessor.AudioFormat inputFormat)
            throws AudioProcessor.UnhandledFormatException {
        // A NOT_SET input is rejected before any processor is configured.
        if (inputFormat.equals(AudioProcessor.AudioFormat.NOT_SET)) {
            throw new AudioProcessor.UnhandledFormatException(inputFormat);
        }

        for (int i = 0; i < processors.size(); i++) {
            AudioProcessor audioProcessor = processors.get(i);
            // Every processor is configured, but only active ones change the format passed on. If
            // the second of three is inactive, the third is configured with the first one's
            // output.
            AudioProcessor.AudioFormat audioFormat = audioProcessor.configure(inputFormat);
            if (audioProcessor.isActive()) {
                Assertions.checkState(!audioFormat.equals(AudioProcessor.AudioFormat.NOT_SET));
                inputFormat = audioFormat;
            }
        }
        // Only currentFormat is recorded here; state takes it over on the next rebuild.
        currentFormat = inputFormat;
        return inputFormat;
    }

    /**
     * Resets audio processors to their initial state
     */
    public void reset() {
        for (int i = 0; i < processors.size(); i++) {
            AudioProcessor processor = processors.get(i);
            processor.flush();
            processor.reset();
        }
        outputBuffers = new ByteBuffer[0];
        state = AudioProcessor.AudioFormat.NOT_SET;
        currentFormat = AudioProcessor.AudioFormat.NOT_SET;
        finished = false;

    }

    /**
     * Tells if the end of stream was queued and the last active processor has ended
     *
     * @return whether the chain is ended or not
     */
    public boolean isFinished() {
        // Needs at least one active processor, since lastIndex is -1 otherwise. The last output
        // must also be fully read.
        return finished
                && activeProcessors.get(lastIndex()).isEnded()
                && !outputBuffers[lastIndex()].hasRemaining();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BufferChain)) {
            return false;
        }
        BufferChain followers = (BufferChain) o;
        if (this.processors.size() != followers.processors.size()) {
            return false;
        }
        for (int i = 0; i < processors.size(); i++) {
            // Processors are compared by identity and position, not by equals.
            if (processors.get(i) != followers.processors.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return processors.hashCode();
    }

    /**
     * Passes the input {@link ByteBuffer} down the chain.
     *
     * @param inputBuffer the input buffer
     */
    public void feed(ByteBuffer inputBuffer) {
        // Input fed after finish is ignored.
        if (hasActiveCoders() && !finished) {
            drain(inputBuffer);
        }
    }

    /**
     * @return if there is at least one active Audio Processor in the chain
     */
    public boolean hasActiveCoders() {
        return !activeProcessors.isEmpty();
    }

    public final int lastIndex() {
        // Returns -1 when no processor is active.
        return outputBuffers.length - 1;
    }

    public void rebuild() {
        activeProcessors.clear();
        state = currentFormat;
        finished = false;

        int i = 0;
        while (i < processors.size()) {
            AudioProcessor audioProcessor = processors.get(i);
            // Each processor is flushed before its active flag is read.
            audioProcessor.flush();
            if (audioProcessor.isActive()) {
                activeProcessors.add(audioProcessor);
            }
            i++;
        }

        // Slot i always belongs to activeProcessors.get(i).
        outputBuffers = new ByteBuffer[activeProcessors.size()];

        i = 0;
        while (i <= lastIndex()) {
            outputBuffers[i] = activeProcessors.get(i).getOutput();
            i++;
        }
    }

    /**
     * Returns the output of the last active processor, draining the chain first if it is empty.
     *
     * @return the output buffer
     */
    public ByteBuffer read() {
        if (!hasActiveCoders()) {
            return AudioProcessor.EMPTY_BUFFER;
        }
        ByteBuffer last = outputBuffers[lastIndex()];
        // The chain is only drained once the last output has been fully read.
        if (!last.hasRemaining()) {
            ByteBuffer noninterference = AudioProcessor.EMPTY_BUFFER;
            drain(noninterference);
            last = outputBuffers[lastIndex()];
        }
        return last;
    }


    public AudioProcessor.AudioFormat getState() {
        return this.state;
    }


    /**
     * Moves data through the active processors until no processor makes progress.
     *
     * @param inputBuffer the input of the first processor
     */
    public final void drain(ByteBuffer inputBuffer) {
        boolean drained = true;
        // Full passes repeat while any processor consumed input or produced output.
        while (drained) {
            drained = false;
            int i = 0;
            while (i <= lastIndex()) {
                // A processor is only given work once its pending output has been read.
                if (!outputBuffers[i].hasRemaining()) {
                    AudioProcessor audioProcessor = activeProcessors.get(i);
                    if (audioProcessor.isEnded()) {
                        // An ended processor with empty output passes end of stream to its
                        // successor; the last one has none.
                        if (!outputBuffers[i].hasRemaining() && i < lastIndex()) {
                            activeProcessors.get(i + 1).queueEndOfStream();
                        }
                    } else {

                        // The first processor reads the chain input, or EMPTY_BUFFER once that
                        // input is used up; the others read their predecessor's output.
                        ByteBuffer previousOutput = i > 0 ? outputBuffers[i - 1]
                                : (inputBuffer.hasRemaining() ? inputBuffer
                                : AudioProcessor.EMPTY_BUFFER);
                        long remaining = previousOutput.remaining();
                        audioProcessor.queueInput(previousOutput);
                        outputBuffers[i] = audioProcessor.getOutput();
                        // Progress is bytes consumed or output produced. With 100 remaining before
                        // and 40 after, 60 were consumed, so another pass runs.
                        drained |= remaining - previousOutput.remaining() > 0 || outputBuffers[i].hasRemaining();
                    }
                }
                i++;
            }
        }
    }

    public void finish() {
        if (hasActiveCoders() && !finished) {
            finished = true;
            // End of stream is queued only at the first processor, and only once; drain carries it
            // down the chain.
            activeProcessors.get(0).queueEndOfStream();
        }
    }
}
