/*
 * Collects deprecated shared values (int modes and sizes, bit values, time spans, scheme and
 * font-family strings, and five UUIDs) together with static methods that forward unchanged to Util
 * and a set of source-only marker annotations. Nothing holds mutable state: every field is final,
 * all but the UUIDs are compile-time constants, and the UUIDs are built once when the class
 * initializes. The forwarding methods keep no data between calls and need no call order; each
 * returns whatever its Util counterpart returns. The annotations carry no members and are
 * discarded after compilation, so only source-level tools see them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.RequiresApi;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.UUID;

/**
 * Deprecation on the class makes javac warn wherever these fields and methods are referenced from
 * code that is not itself deprecated.
 */
@Deprecated
public final class MediaConstants2 {
    /**
     * Java copies the value of each int, long and String constant here into every class that reads
     * it, so changing a value takes effect only after those classes are recompiled.
     */
    public static final int MODE_ONE = 1;
    public static final int MODE_EIGHT = 8;
    public static final int SIZE_4K = 4096;
    public static final int MODE_TWO = 2;
    public static final int MODE_THIRTEEN = 13;
    /**
     * Same value as MODE_ONE; many MODE_* names here share a value, so code comparing ints cannot
     * tell them apart, and two of them as case labels in one switch are a duplicate-label compile
     * error.
     */
    public static final int MODE_ONE_B = 1;
    /**
     * Literal equal to Integer.MIN_VALUE; negating it overflows back to -2147483648 and Math.abs
     * returns it unchanged, so it has no positive counterpart.
     */
    public static final int MIN_INT = -2147483648;
    public static final int MODE_ZERO = 0;
    public static final int MODE_SIXTEEN = 16;
    public static final int MODE_FOUR = 4;
    public static final int MODE_ZERO_B = 0;
    public static final int MODE_TWO_B = 2;
    public static final int SIZE_64 = 64;
    public static final int MODE_ONE_C = 1;
    public static final int MODE_SEVEN = 7;
    public static final int MODE_THREE = 3;
    public static final int MODE_ZERO_C = 0;
    public static final int MODE_ZERO_D = 0;
    public static final int MODE_EIGHT_B = 8;
    public static final int SIZE_2K = 2048;
    public static final int MODE_TWO_C = 2;
    /**
     * Long.MIN_VALUE, -9223372036854775808; like MIN_INT, its negation overflows to itself.
     */
    public static final long MIN_LONG = Long.MIN_VALUE;
    public static final int MODE_THREE_B = 3;
    public static final int MODE_FOUR_B = 4;
    @Deprecated
    public static final int MODE_ZERO_E = 0;
    public static final int MODE_TWELVE = 12;
    public static final int MODE_FOUR_C = 4;
    public static final int SIZE_32 = 32;
    public static final int MODE_EIGHT_C = 8;
    public static final int MODE_ZERO_F = 0;
    /**
     * Four fields, this one and the _B, _C and _D variants, all hold 10000.
     */
    public static final int MODE_TEN_THOUSAND = 10000;
    public static final int MODE_THREE_C = 3;
    public static final int MODE_ONE_D = 1;
    public static final int MODE_TWO_D = 2;
    public static final int MODE_FOUR_D = 4;
    public static final int MODE_SIX = 6;
    /**
     * A long literal because a few seconds already pass int range: 3 seconds are 3_000_000_000
     * nanoseconds, above Integer.MAX_VALUE 2_147_483_647.
     */
    public static final long NANOS_PER_SECOND = 1_000_000_000L;
    public static final int MODE_ZERO_G = 0;
    /**
     * String literals are interned, so == holds between these fields, but strings read from input
     * must be compared with equals; CENC_CBC1, CENS_SCHEME and CENC_SCHEME follow the same
     * four-character lowercase form.
     */
    public static final String CENC_CBCS = "cbcs";
    /**
     * Plain family-name text; nothing here checks it against fonts available on the device.
     */
    public static final String SERIF_FAMILY = "serif";
    /**
     * Equals -2147483647, one above MIN_INT, so unlike MIN_INT its negation 2147483647 still fits
     * in an int.
     */
    public static final int MIN_INT_PLUS_ONE = Integer.MIN_VALUE + 1;
    public static final int MODE_ONE_E = 1;
    public static final int MODE_NEG_ONE = -1;
    public static final int MODE_THREE_D = 3;
    public static final int MODE_EIGHTEEN = 18;
    public static final String CENC_CBC1 = "cbc1";
    public static final int MODE_THREE_E = 3;
    public static final int MODE_ONE_F = 1;
    public static final int MODE_TWO_E = 2;
    public static final int MODE_TWO_F = 2;
    /**
     * The SIZE_* values are powers of two from 32 to 65536, so for a non-negative x, x & (SIZE_64K
     * - 1) gives the same result as x % SIZE_64K.
     */
    public static final int SIZE_64K = 65536;
    public static final int MODE_ONE_G = 1;
    public static final int MODE_ZERO_H = 0;
    public static final int SIZE_16K = 16384;
    public static final int MODE_SIXTEEN_B = 16;
    /**
     * 805306368 is 0x30000000, that is FLAG_268M | FLAG_512M with bits 28 and 29 set together, so
     * (x & HIGH_BITS) != 0 is true when either of those bits is set.
     */
    public static final int HIGH_BITS = 805306368;
    public static final int MODE_ONE_H = 1;
    public static final int MODE_SIXTEEN_C = 16;
    public static final int MODE_ZERO_I = 0;
    public static final int MODE_EIGHT_D = 8;
    public static final int MODE_FOUR_E = 4;
    public static final int MODE_ZERO_J = 0;
    public static final int MODE_TWO_G = 2;
    public static final int MODE_ONE_I = 1;
    @Deprecated
    public static final int MODE_ONE_J = 1;
    public static final int MODE_TWO_H = 2;
    public static final int MODE_TEN = 10;
    @Deprecated
    public static final int MODE_TWO_I = 2;
    public static final String SSAI_SCHEME = "ssai";
    public static final int MODE_TEN_B = 10;
    public static final int MODE_ONE_K = 1;
    public static final int MODE_ZERO_K = 0;
    public static final int MODE_ZERO_L = 0;
    public static final int MODE_TWO_J = 2;
    public static final int MODE_TWO_K = 2;
    public static final int MODE_ZERO_M = 0;
    public static final int MODE_THREE_F = 3;
    public static final int MODE_NEG_ONE_B = -1;
    public static final int MODE_ONE_L = 1;
    public static final int SIZE_8K = 8192;
    public static final int MODE_NEG_TWO = -2;
    public static final String SANS_SERIF_FAMILY = "sans-serif";
    public static final int MODE_SEVEN_B = 7;
    public static final int MODE_ONE_M = 1;
    public static final int MODE_THIRTY = 30;
    public static final int MODE_EIGHT_E = 8;
    public static final int MODE_SIXTEEN_D = 16;
    public static final int MODE_FOUR_F = 4;
    public static final int MODE_TEN_C = 10;
    public static final int MODE_ZERO_N = 0;
    public static final int MODE_TWO_L = 2;
    public static final int MODE_EIGHT_F = 8;
    /**
     * 134217728 is 1 << 27; together with FLAG_268M (1 << 28), FLAG_512M (1 << 29) and FLAG_1G (1
     * << 30) each holds one distinct bit, so they combine with | and are tested with &.
     */
    public static final int FLAG_134M = 134217728;
    public static final int SIZE_512 = 512;
    public static final int MODE_ZERO_O = 0;
    public static final int MODE_ONE_N = 1;
    public static final int MODE_TEN_THOUSAND_B = 10000;
    public static final int MODE_NEG_ONE_C = -1;
    public static final int MODE_FIFTEEN = 15;
    public static final String CENC_SCHEME = "cenc";
    public static final int MODE_TWO_M = 2;
    public static final int MODE_ONE_O = 1;
    /**
     * Same literal as MIN_INT; both equal Integer.MIN_VALUE.
     */
    public static final int MIN_INT_B = -2147483648;
    public static final int MODE_ONE_P = 1;
    public static final int MODE_TWO_N = 2;
    public static final int MODE_EIGHT_G = 8;
    public static final int MODE_ONE_Q = 1;
    public static final int MODE_TEN_D = 10;
    /**
     * The ISO 639 three-letter code for an undetermined language; compare with equals, since
     * parsed text is not the interned literal.
     */
    public static final String LANGUAGE_UNDETERMINED = "und";
    public static final int MODE_NINE = 9;
    public static final int MODE_THREE_G = 3;
    public static final int MODE_THREE_H = 3;
    public static final int MODE_ONE_R = 1;
    public static final int MODE_ONE_S = 1;
    /**
     * 1 << 30 is 1073741824, the same as FLAG_1G_B, and the highest single bit that stays
     * positive; 1 << 31 would be Integer.MIN_VALUE.
     */
    public static final int FLAG_1G = 1 << 30;
    public static final int MODE_FOUR_G = 4;
    public static final int MODE_SIX_B = 6;
    public static final int FLAG_268M = 268435456;
    public static final int MODE_THREE_I = 3;
    public static final int MODE_SIX_C = 6;
    public static final int MODE_NEG_FOUR = -4;
    public static final String CENS_SCHEME = "cens";
    public static final int MODE_FOUR_H = 4;
    public static final int MODE_ONE_T = 1;
    public static final int MODE_ONE_U = 1;
    public static final int MODE_TWO_O = 2;
    public static final int MODE_SIX_D = 6;
    public static final int MODE_NINE_B = 9;
    public static final int MODE_ZERO_P = 0;
    public static final int MODE_FIVE = 5;
    public static final int MODE_SEVEN_C = 7;
    @Deprecated
    public static final int MODE_THREE_J = 3;
    public static final int MODE_TEN_THOUSAND_C = 10000;
    public static final int MODE_TWO_P = 2;
    /**
     * MICROS_PER_SECOND divided by ONE_SECOND_MS is 1000; as a long, 1000000L keeps products such
     * as 5000 * 1000000L, which is 5_000_000_000, out of int overflow.
     */
    public static final long MICROS_PER_SECOND = 1000000L;
    public static final int FLAG_1G_B = 1073741824;
    public static final int MODE_FOUR_I = 4;
    public static final int MODE_SIX_E = 6;
    public static final int MODE_TWO_Q = 2;
    @Deprecated
    public static final int MODE_TWO_R = 2;
    @Deprecated
    public static final int MODE_ZERO_Q = 0;
    public static final int MODE_ELEVEN = 11;
    public static final int MODE_FIVE_B = 5;
    public static final int MODE_TWELVE_B = 12;
    public static final int MODE_TWO_S = 2;
    public static final int MODE_THREE_K = 3;
    public static final int MODE_ONE_V = 1;
    public static final int MODE_TWO_T = 2;
    /**
     * FLAG_512M and FLAG_512M_B share 536870912; likewise FLAG_268M and FLAG_268M_B share
     * 268435456.
     */
    public static final int FLAG_512M = 536870912;
    public static final int MODE_ZERO_R = 0;
    public static final int MODE_NEG_FIVE = -5;
    public static final int MODE_SEVENTEEN = 17;
    public static final int MODE_THREE_L = 3;
    public static final int MODE_FOUR_J = 4;
    public static final int MODE_FIVE_C = 5;
    public static final int SIZE_256 = 256;
    public static final int MODE_FOURTEEN = 14;
    public static final int MODE_SIX_F = 6;
    public static final int MODE_TWO_U = 2;
    public static final int MODE_ONE_W = 1;
    public static final int MODE_NEG_1000 = -1000;
    public static final int MODE_NINE_C = 9;
    public static final int FLAG_512M_B = 536870912;
    public static final int MODE_NEG_ONE_D = -1;
    public static final int MODE_ZERO_S = 0;
    public static final int MODE_NEG_ONE_E = -1;
    public static final int MODE_TWO_V = 2;
    public static final int MODE_NEG_TWO_B = -2;
    public static final int MODE_FOUR_K = 4;
    public static final int MODE_ELEVEN_B = 11;
    public static final int MODE_ZERO_T = 0;
    /**
     * Long.MIN_VALUE + 1, one above MIN_LONG: the two compare unequal, and negating this one gives
     * Long.MAX_VALUE instead of overflowing.
     */
    public static final long MIN_LONG_TIME = Long.MIN_VALUE + 1;
    public static final int MODE_THREE_M = 3;
    public static final int SIZE_128 = 128;
    public static final int MODE_TWO_W = 2;
    public static final int MODE_SEVEN_D = 7;
    /**
     * Held as long, like DEFAULT_DURATION_MS (5000) and FIFTEEN_SECONDS_MS (15000), so products
     * stay in long arithmetic; for example 15000 * 1000 gives 15_000_000.
     */
    public static final long DEFAULT_TIMEOUT_MS = 3_000L;
    public static final int MODE_ONE_X = 1;
    public static final int MODE_FOURTEEN_B = 14;
    public static final int MODE_TWO_X = 2;
    @Deprecated
    public static final int MODE_NEG_ONE_F = -1;
    public static final int MODE_THREE_N = 3;
    public static final int FLAG_268M_B = 268435456;
    public static final int MODE_NEG_THREE = -3;
    public static final int MODE_FIVE_D = 5;
    /**
     * -Float.MAX_VALUE, about -3.4e38, is the most negative finite float; Float.MIN_VALUE would
     * instead be the smallest positive value, about 1.4e-45. Negative infinity still compares
     * below it.
     */
    public static final float MIN_FLOAT = -Float.MAX_VALUE;
    public static final int MODE_TEN_THOUSAND_D = 10000;
    public static final int MODE_ZERO_U = 0;
    public static final int MODE_FOUR_L = 4;
    public static final int MODE_FOUR_M = 4;
    @Deprecated
    public static final int MODE_FOUR_N = 4;
    public static final int MODE_NEG_ONE_G = -1;
    public static final int MODE_FOUR_O = 4;
    public static final int MODE_TWO_Y = 2;
    public static final long DEFAULT_DURATION_MS = 5_000L;
    /**
     * The int literal 1000 widens to long, so the field holds 1000L.
     */
    public static final long ONE_SECOND_MS = 1000;
    @Deprecated
    public static final int MODE_FOUR_P = 4;
    public static final int MODE_ONE_Y = 1;
    public static final int MODE_ONE_Z = 1;
    public static final int MODE_ZERO_V = 0;
    public static final int MODE_FIVE_E = 5;
    public static final int SIZE_1K = 1024;
    public static final int MODE_FOUR_Q = 4;
    public static final int MODE_SIX_G = 6;
    @Deprecated
    public static final int MODE_ONE_AA = 1;
    public static final int MODE_THREE_O = 3;
    public static final int MODE_FIVE_F = 5;
    public static final long FIFTEEN_SECONDS_MS = 15_000L;
    public static final int MODE_TWENTY = 20;
    public static final int MODE_ONE_AB = 1;
    public static final int MODE_THREE_P = 3;
    public static final int MODE_ONE_AC = 1;
    @Deprecated
    public static final int MODE_THREE_Q = 3;
    public static final int MODE_SEVEN_E = 7;
    /**
     * The UUID fields are objects built at class initialization rather than compile-time
     * constants, so they are not copied into other classes; compare them with equals, not ==,
     * since an equal UUID from elsewhere is a different object.
     */
    public static final UUID UUID_ZERO = new UUID(0L, 0L);
    /**
     * Built from fixed most- and least-significant 64-bit halves passed to the UUID(long, long)
     * constructor.
     */
    public static final UUID UUID_ONE = new UUID(1186680826959645954L, -5988876978535335093L);
    public static final UUID UUID_TWO = new UUID(-2129748144642739255L, 8654423357094679310L);
    public static final UUID UUID_THREE = new UUID(-1301668207276963122L, -6645017420763422227L);
    public static final UUID UUID_FOUR = new UUID(-7348484286925749626L, -6083546864340672619L);

    /**
     * Returns Util.generateAudioSessionIdV21(context) unchanged and needs API 21 or higher.
     * ReplacedBy names the call to migrate to.
     */
    @Deprecated
    @ReplacedBy(
            imports = { "com.google.android.exoplayer2.util.Util" },
            replacement = "Util.generateAudioSessionIdV21(context)"
    )
    @RequiresApi(21)
    public static int toUnixTimeMsFromAudioSession(Context context) {
        // RequiresApi(21) only feeds lint checks of callers; nothing in this method reads the
        // device API level before the call.
        return Util.generateAudioSessionIdV21(context);
    }
    @Deprecated
    @ReplacedBy(
            imports = { "com.google.android.exoplayer2.util.Util" },
            replacement = "Util.getFormatSupportString(formatSupport)"
    )
    public static String formatSupportString(int formatSupport) {
        // Returns Util's string for the given int unchanged; any handling of unknown values
        // happens in Util.
        return Util.getFormatSupportString(formatSupport);
    }
    /**
     * Passes the MediaDrm error code through unchanged; the mapping itself is done in Util.
     */
    @Deprecated
    @ReplacedBy(
            imports = { "com.google.android.exoplayer2.util.Util" },
            replacement = "Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode)"
    )
    public static int errorCodeForMediaDrmError(
            int mediaDrmErrorCode) {
        return Util.getErrorCodeForMediaDrmErrorCode(mediaDrmErrorCode);
    }
    @Deprecated
    @ReplacedBy(
            imports = { "com.google.android.exoplayer2.util.Util" },
            replacement = "Util.msToUs(timeMs)")
    public static long msToUs(long timeMs) {
        // Any scaling, rounding or overflow handling comes from Util.msToUs; this wrapper adds
        // none.
        return Util.msToUs(timeMs );
    }
    @Deprecated
    @ReplacedBy(
            imports = { "com.google.android.exoplayer2.util.Util" },
            replacement = "Util.usToMs(timeUs)")
    public static long usToMs(long timeUs) {
        // Same pass-through as msToUs in the other direction, via Util.usToMs.
        return Util.usToMs(timeUs);
    }

    /**
     * SOURCE retention makes javac discard the annotation, so it never reaches class files or
     * reflection and only source tools such as lint or an IDE see it; Documented lists it in the
     * javadoc of annotated elements. With no members it is written without arguments.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation {}

    /**
     * Identical in retention, targets and members to SourceMemberAnnotation; only the name
     * differs, which is all that separates the numbered variants below.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation2 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation3 {}
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation4 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation {}



    /**
     * Same single TYPE_USE target and SOURCE retention as SourceTypeUseAnnotation; the numbered
     * variants differ only in name.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation2 {}


    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation3 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation4 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation5 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation6 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation7 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation8 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation5 {}


    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation6 {}

    /**
     * The empty braces declare no members, exactly as the {} form of the other variants.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation7 {

    }
    /**
     * SuppressLint("UniqueConstants") turns off only the lint check with that id for this
     * declaration; it does not change compilation or the annotation's retention.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    @SuppressLint("UniqueConstants") public @interface SourceMemberAnnotation8 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation9 {}
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation10 {}


    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation9 {}
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation10 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation11 {}
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    public @interface SourceMemberAnnotation12 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation11 {}

    /**
     * Carries the same lint suppression as SourceMemberAnnotation8.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE,
            ElementType.TYPE_USE})
    @SuppressLint("UniqueConstants") public @interface SourceMemberAnnotation13 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation12 {}
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation13 {}

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation14 {}
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation15 {}

    /**
     * Last of the sixteen TYPE_USE-only variants; like the rest it has no members and leaves no
     * trace at runtime.
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.TYPE_USE)
    public @interface SourceTypeUseAnnotation16 {}
}
