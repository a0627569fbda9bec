/*
 * Contract for a decoder that is prepared, reports whether it is ready, decodes frames into a
 * holder up to a maximum length, and seeks by milliseconds.
 */
package unnamed;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
public interface SampleDecoder {
    /**
     * The state values are distinct single bits, so they can be combined or tested as a mask.
     */
    int STATE_STARTED = 0x01;
    int STATE_PAUSED = 0x02;
    int STATE_STOPPED = 0x04;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    @interface TargetTypeUse {

    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    @interface SourceTypeUse {

    }

    void prepare() throws IOException;

    boolean isReady();

    int decodeFrame(DrmSessionHolder buffer, MediaContext offset, int maxLength);

    int seekToPosition(long milliSeconds);

}
