/*
 * Declares a deprecated handler contract and the small types that go with it. A handler takes
 * packets with an index through dispatch, can be reset, and renders into an ExtractorOutput using
 * a TimestampAdjuster and an IdGenerator. HandlerFactory builds handlers from a type code and a
 * Response and exposes the ones it holds, keyed by int. IdGenerator hands out sequential ids and
 * must be advanced with generateNewId before any id is read. NamedBytes and Response are plain
 * holders for a named byte payload and a status reply.
 */
package unnamed;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.List;

@Deprecated
public interface Dispatcher {

    int STATE_FOUR=4;
    int STATE_ONE=1;
    int STATE_TWO=2;

    void dispatch(ParsableByteArray packet, int index) throws EncodeException;

    void reset();

    void render(TimestampAdjuster stream, ExtractorOutput output, Dispatcher.IdGenerator idgen);

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    @interface TypeUseMarker {
    }

    interface HandlerFactory {
        /**
         * May return null, so callers must check the result before using it.
         */
        @Nullable
        Dispatcher createHandler(int type, Response response);

        SparseArray<Dispatcher> getHandlers();
    }

    final class IdGenerator {

        /**
         * Integer.MIN_VALUE serves as the sentinel twice: as sessionId it means "no prefix", and
         * in current it means no id has been generated yet.
         */
        public static final int NO_ID = Integer.MIN_VALUE;
        public final String prefix;
        public final int start;
        public final int step;

        public int current;
        public String currentString;

        public IdGenerator(int firstStreamId, int step) {
            this(NO_ID, firstStreamId, step);
        }

        public IdGenerator(int sessionId, int startId, int step) {
            // For example, sessionId 3 gives prefix "3/", while NO_ID gives an empty prefix, so
            // ids read as bare numbers.
            this.prefix = sessionId != NO_ID ? sessionId + "/" : "";
            this.start = startId;
            this.step = step;

            current = NO_ID;
            currentString = "";
        }

        public void generateNewId() {
            // The first call yields start and each later call adds step. With start 1 and step 2
            // under prefix "3/", the ids are 1, 3, 5, …, with strings "3/1", "3/3", "3/5".
            current = (current == NO_ID) ? start : current + step;
            currentString = prefix + current;
        }

        public int getId() {
            checkIdGenerated();
            return current;
        }

        public String getIdString() {
            checkIdGenerated();
            return currentString;
        }

        /**
         * Guards both getters, so reading an id before the first generateNewId throws
         * IllegalStateException instead of returning the sentinel.
         */
        public final void checkIdGenerated() {
            if (current == NO_ID) {
                throw new IllegalStateException("generateNewId() must be called before retrieving ids.");
            }
        }
    }

    final class NamedBytes {
        public final int index;
        public final String name;
        public final byte[] data;

        public NamedBytes(String name, int index, byte[] data) {
            this.name = name;
            this.index = index;
            this.data = data;
        }
    }

    final class Response {
        public final byte[] body;
        public final int status;
        public final List<NamedBytes> headers;
        @Nullable
        public final String message;

        public Response(int status, @Nullable String message, @Nullable List<NamedBytes> headers, byte[] body) {
            this.status = status;
            this.message = message;
            // A null list becomes an empty list, so headers is never null; a non-null list is
            // wrapped in a read-only view.
            this.headers = headers == null ? Collections.emptyList() : Collections.unmodifiableList(headers);
            this.body = body;
        }
    }
}
