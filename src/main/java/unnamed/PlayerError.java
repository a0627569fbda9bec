/*
 * Describes a playback failure of one of four kinds (source, renderer, unexpected or remote),
 * stored in type alongside optional renderer details and a media period id. The static factories
 * and the convenience constructor build a readable message with buildErrorMessage and pass
 * everything to the full constructor. That constructor checks that only renderer errors are
 * recoverable and that only remote errors lack a cause. The typed getters cast the cause back
 * according to type. toBundle and the Bundle constructor convert to and from a Bundle, and
 * copyWithMediaPeriodId returns a copy that differs only in that id.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Deprecated
public final class PlayerError extends PlaybackErrorBase {

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE, ElementType.TYPE_USE})
    public @interface ErrorType {}

    /**
     * The factories and buildErrorMessage use the literal values 0 to 3, which match these
     * constants.
     */
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;

    /**
     * Rebuilds an instance through the Bundle constructor.
     */
    public static final Bundleable.BundleCreator<PlayerError> CREATOR = PlayerError::new;

    /**
     * Keys for this class's fields, written next to whatever the superclass puts in the bundle.
     */
    public static final String FIELD_TYPE = Util.toKey(1001);
    public static final String FIELD_RENDERER_NAME = Util.toKey(1002);
    public static final String FIELD_RENDERER_INDEX = Util.toKey(1003);
    public static final String FIELD_RENDERER_FORMAT = Util.toKey(1004);
    public static final String FIELD_RENDERER_FORMAT_SUPPORT = Util.toKey(1005);
    public static final String FIELD_IS_RECOVERABLE = Util.toKey(1006);

    public final int type;
    @Nullable public final String rendererName;
    public final int rendererIndex;
    @Nullable public final Format3 rendererFormat;
    public final int rendererFormatSupport;
    public final @Nullable BasePeriodId mediaPeriodId;
    public final boolean isRecoverable;

    public PlayerError(@ErrorType int type, Throwable cause, int errorCode) {
        // Uses no custom message, no renderer, renderer index -1, format support 4, and not
        // recoverable.
        this(type, cause, (String) null, errorCode, (String) null, -1, (Format3) null, 4, false);
    }

    public static PlayerError createForSource(IOException contentError, int errorCode) {
        return new PlayerError(0, contentError, errorCode);
    }

    public static String buildErrorMessage(@ErrorType int type, @Nullable String customMsg,
        @Nullable String rendererName, int rendererIndex, @Nullable Format3 rendererFormat, int rendererFormatSupport) {
        String header;
        switch(type) {
            case 0:
                header = "Source error";
                break;

            case 1:
                // For example, type 1 with renderer "Video" at index 0 and no format gives "Video
                // error, index=0, format=null, format_supported=" followed by the support text.
                header = rendererName + " error, index=" + rendererIndex + ", format=" + rendererFormat + ", format_supported=" + Util.getFormatSupportString(rendererFormatSupport);
                break;

            case 2:
                header = "Unexpected runtime error";
                break;

            case 3:
                header = "Remote error";
                break;

            default:
                header = "Unexpected runtime error";
        }

        // A null or empty customMsg leaves the header alone; otherwise it is appended after a
        // colon, as in "Remote error: timeout".
        if (!TextUtils.isEmpty(customMsg)) {
            header = header + ": " + customMsg;
        }

        return header;
    }

    public static PlayerError createForUnexpected(RuntimeException unexpectedError, int errorCode) {
        return new PlayerError(2, unexpectedError, errorCode);
    }

    @Deprecated
    public static PlayerError createForUnexpectedDeprecated(RuntimeException cause) {
        // Uses the fixed error code 1000.
        return createForUnexpected(cause, 1000);
    }

    public static PlayerError createForRenderer(Throwable cause, String rendererName, int rendererIndex,
        @Nullable Format3 rendererFormat, int rendererFormatSupport, boolean isRecoverable, int errorCode) {
        // Without a format, the passed support value is ignored and 4 is stored.
        int formatSupport = rendererFormat == null ? 4 : rendererFormatSupport;

        PlayerError error = new PlayerError(1, cause, (String) null, errorCode, rendererName, rendererIndex,
            rendererFormat, formatSupport, isRecoverable);
        return error;
    }

    public static PlayerError createForRemote(String message) {
        // Remote errors carry no cause, which the constructor allows only for type 3; the error
        // code is fixed at 1001.
        return new PlayerError(3, (Throwable) null, message, 1001, (String) null, -1, (Format3) null, 4, false);
    }

    public PlayerError(String message, @Nullable Throwable cause, int errorCode, @ErrorType int type,
        @Nullable String rendererName, int rendererIndex, @Nullable Format3 rendererFormat, int rendererFormatSupport,
        @Nullable BasePeriodId mediaPeriodId, long timestampMs, boolean isRecoverable) {
        super(message, cause, errorCode, timestampMs);
        // A recoverable error must be a renderer error, and a null cause is allowed only for a
        // remote error.
        Assertions.checkArgument(!isRecoverable || type == 1);
        Assertions.checkArgument(cause != null || type == 3);
        this.type = type;
        this.rendererName = rendererName;
        this.rendererIndex = rendererIndex;
        this.rendererFormat = rendererFormat;
        this.rendererFormatSupport = rendererFormatSupport;
        this.mediaPeriodId = mediaPeriodId;
        this.isRecoverable = isRecoverable;
    }

    public PlayerError(@ErrorType int type, @Nullable Throwable cause, @Nullable String customMsg, int errorCode,
        @Nullable String rendererName, int rendererIndex, @Nullable Format3 rendererFormat, int rendererFormatSupport, 
        boolean isRecoverable) {
        // The message is built once here, and the timestamp is taken from
        // SystemClock.elapsedRealtime, the time since boot, at construction.
        this(buildErrorMessage(type, customMsg, rendererName, rendererIndex, rendererFormat, rendererFormatSupport), cause,
            errorCode, type, rendererName, rendererIndex, rendererFormat, rendererFormatSupport, null,
            SystemClock.elapsedRealtime(), isRecoverable);
    }

    public IOException getSourceException() {
        // Each typed getter requires the matching type and a non-null cause. The cast relies on
        // the factory for that type having stored that kind of cause.
        Assertions.checkState(this.type == 0);
        Throwable cause = Assertions.checkNotNull(getCause());
        return (IOException) cause;
    }

    public RuntimeException getUnexpectedException() {
        Assertions.checkState(this.type == 2);
        Throwable cause = Assertions.checkNotNull(getCause());
        return (RuntimeException) cause;
    }

    public Exception getRendererException() {
        Assertions.checkState(this.type == 1);
        Throwable cause = Assertions.checkNotNull(getCause());
        return (Exception) cause;
    }

    @CheckResult
    public PlayerError copyWithMediaPeriodId(@Nullable BasePeriodId mediaPeriodId) {
        // Reuses the stored message and timestamp, so the copy keeps the original time. The
        // receiver is not changed, hence @CheckResult.
        return new PlayerError(Util.castNonNull(getMessage()), getCause(), errorCode, type, rendererName,
                rendererIndex, rendererFormat, rendererFormatSupport, mediaPeriodId, timestamp, isRecoverable);
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putInt(FIELD_TYPE, this.type);
        bundle.putString(FIELD_RENDERER_NAME, this.rendererName);
        bundle.putInt(FIELD_RENDERER_INDEX, this.rendererIndex);
        // The format is written only when present, and mediaPeriodId is not written at all.
        if (this.rendererFormat != null) {
            bundle.putBundle(FIELD_RENDERER_FORMAT, this.rendererFormat.toBundle());
        }
        bundle.putInt(FIELD_RENDERER_FORMAT_SUPPORT, this.rendererFormatSupport);
        bundle.putBoolean(FIELD_IS_RECOVERABLE, this.isRecoverable);
        return bundle;
    }

    @Override
    public boolean isEqual(@Nullable PlaybackErrorBase o) {
        if (!super.isEqual(o)) {
            return false;
        } else {
            PlayerError that = (PlayerError) Util.castNonNull(o);
            // Compares every field of this class, including mediaPeriodId, after the superclass
            // comparison passes.
            return this.type == that.type && Util.areEqual(this.rendererName, that.rendererName) &&
                this.rendererIndex == that.rendererIndex && Util.areEqual(this.rendererFormat, that.rendererFormat) &&
                this.rendererFormatSupport == that.rendererFormatSupport && Util.areEqual(this.mediaPeriodId, that.mediaPeriodId) &&
                this.isRecoverable == that.isRecoverable;
        }
    }

    public PlayerError(Bundle bundle) {
        super(bundle);
        // Missing keys fall back to type 2, index -1, support 4 and not recoverable.
        this.type = bundle.getInt(FIELD_TYPE, 2);
        this.rendererName = bundle.getString(FIELD_RENDERER_NAME);
        this.rendererIndex = bundle.getInt(FIELD_RENDERER_INDEX, -1);
        @Nullable Bundle formatBundle = bundle.getBundle(FIELD_RENDERER_FORMAT);
        this.rendererFormat = formatBundle == null ? null : Format3.CREATOR.fromBundle(formatBundle);
        this.rendererFormatSupport = bundle.getInt(FIELD_RENDERER_FORMAT_SUPPORT, 4);
        this.isRecoverable = bundle.getBoolean(FIELD_IS_RECOVERABLE, false);
        // The bundle holds no media period id, so a round trip through toBundle yields null here.
        this.mediaPeriodId = null;
    }
}
