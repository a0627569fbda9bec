package unnamed;

/** Receives the complete chunks (sections) that a {@link ChunkDecoder} reassembles. */
public interface ChunkConsumer {

    /** Sets up the consumer's tracks on output, with ids from idGenerator. */
    void render(TimestampAdjuster timestampAdjuster, ExtractorOutput output, Dispatcher.IdGenerator idGenerator);

    /** Consumes one whole chunk, header included, from the data's position to its limit. */
    void consume(ParsableByteArray data);
}
