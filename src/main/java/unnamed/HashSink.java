package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A {@link PrimitiveSink} whose put methods return this sink and which
 * produces a {@link HashCode} from the values put into it.
 */
@DoNotMock
@ElementTypesAreNonNullByDefault
@DiscouragedBeta
public interface HashSink extends PrimitiveSink {
    @Override
    HashSink putBytes(byte[] bytes);

    @Override
    HashSink putBytes(ByteBuffer bytes);

    @Override
    HashSink putBoolean(boolean b);

    @Override
    HashSink putDouble(double d);

    @Override
    HashSink putFloat(float f);

    @Override
    HashSink putInt(int i);

    @Override
    HashSink putLong(long l);

    @Override
    HashSink putString(CharSequence str, Charset cs);

    @Override
    HashSink putChar(char c);

    @Override
    HashSink putShort(short s);

    @Override
    HashSink putByte(byte b);

    @Override
    HashSink putBytes(byte[] bytes, int off, int len);

    /**
     * Yields the HashCode of the values put into this sink.
     */
    HashCode getHasher();

    <T> HashSink putObject(@NullableType T instance, Funnel<? super T> funnel);

    /**
     * This is Object's hash of the sink itself, not of the values put into it.
     */
    @Override
    @Deprecated
    int hashCode();

    /**
     * Takes no Charset, unlike the two-argument putString.
     */
    @Override
    HashSink putString(CharSequence charSequence);

    /** Same as {@link #getHasher}. */
    default HashCode hash() {
        return getHasher();
    }

    /** Same as {@link #putString(CharSequence)}. */
    default HashSink putUnencodedChars(CharSequence charSequence) {
        return putString(charSequence);
    }

    /** Same as {@link #putObject}. */
    default <T> HashSink put(@NullableType T instance, Funnel<? super T> funnel) {
        return putObject(instance, funnel);
    }
}
