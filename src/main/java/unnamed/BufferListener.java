/*
 * A callback pair: onBufferReady receives a non-null AdError3 and onBufferError a non-null
 * AdData2.
 */
package unnamed;

public interface BufferListener {

    void onBufferReady(@NonNull2 AdError3 adError);

    void onBufferError(@NonNull2 AdData2 adData);
}
