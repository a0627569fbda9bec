/*
 * Declares a count query and a consumeInto method that takes a CountSink.
 */
package unnamed;

public interface CountingSource {
    int count();

    void consumeInto(CountSink sink);
}
