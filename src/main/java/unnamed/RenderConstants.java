/*
 * Supplies shared constants for drawing: boxed numbers, empty or placeholder graphics objects, a
 * default typeface and a fixed text. Interface fields are initialized once, in declaration order,
 * when the interface is first initialized, and every user sees the same instances.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface RenderConstants {
    /**
     * Autoboxing uses Integer.valueOf, which caches small values, so these are the same objects as
     * other boxed 1 to 5.
     */
    public static final Integer VALUE_ONE = 1;
    public static final Integer VALUE_TWO = 2;
    public static final Integer VALUE_THREE = 3;
    public static final Integer VALUE_FOUR = 4;
    public static final Integer VALUE_FIVE = 5;
    /**
     * PointF objects are mutable and shared by every user, so writing to x or y changes them for
     * all.
     */
    public static final PointF POINT_A = new PointF();
    public static final PointF POINT_B = new PointF();
    public static final Float FIFTEEN_FLOAT = Float.valueOf(15.0f);
    public static final Float SIXTEEN_FLOAT = Float.valueOf(16.0f);
    public static final Float SEVENTEEN_FLOAT = Float.valueOf(17.0f);
    public static final PointF POINT_C = new PointF();
    public static final PointF POINT_D = new PointF();
    public static final Float ZERO_FLOAT = Float.valueOf(0.0f);
    public static final PointF POINT_E = new PointF();
    public static final Size EMPTY_SIZE = new Size();
    public static final Float ONE_FLOAT = Float.valueOf(1.0f);
    /**
     * DEFAULT_ALPHA and DEFAULT_SCALE both resolve to ZERO_FLOAT, so both are 0.0.
     */
    public static final Float DEFAULT_ALPHA = ZERO_FLOAT;
    public static final Float DEFAULT_SCALE = DEFAULT_ALPHA;
    public static final Float TWO_FLOAT = 2.0f;
    public static final Float THREE_FLOAT = 3.0f;
    public static final Float FOUR_FLOAT = 4.0f;
    public static final Float FIVE_FLOAT = 5.0f;
    public static final Float SIX_FLOAT = 6.0f;
    public static final Float SEVEN_FLOAT = 7.0f;
    public static final Float EIGHT_FLOAT = 8.0f;
    public static final Float NINE_FLOAT = 9.0f;
    public static final Float TEN_FLOAT = 10.0f;
    public static final Float ELEVEN_FLOAT = 11.0f;
    public static final Float TWELVE_FLOAT = 12.0f;
    public static final Float TWELVE_POINT_ONE_FLOAT = 12.1f;
    public static final Float THIRTEEN_FLOAT = 13.0f;
    public static final Float FOURTEEN_FLOAT = 14.0f;
    /**
     * The alias fields hold the very same Float objects as FIFTEEN_FLOAT, SIXTEEN_FLOAT and
     * SEVENTEEN_FLOAT.
     */
    public static final Float FIFTEEN_FLOAT_ALIAS = FIFTEEN_FLOAT;
    public static final Float SIXTEEN_FLOAT_ALIAS = SIXTEEN_FLOAT;
    public static final Float SEVENTEEN_FLOAT_ALIAS = SEVENTEEN_FLOAT;
    public static final Float EIGHTEEN_FLOAT = 18.0f;
    public static final ColorFilter EMPTY_FILTER = new ColorFilter();
    public static final Integer[] EMPTY_INTS = new Integer[0];
    public static final Typeface DEFAULT_FONT = Typeface.DEFAULT;
    /**
     * A 1x1 ALPHA_8 bitmap, allocated when the interface initializes; ALPHA_8 keeps only an alpha
     * channel.
     */
    public static final Bitmap PLACEHOLDER_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    public static final Path EMPTY_PATH = new Path();
    /**
     * Reads only createDynamicText, which returns a literal, so its position among the fields does
     * not matter.
     */
    public static final CharSequence DYNAMIC_TEXT = RenderConstants.createDynamicText();

    public static CharSequence createDynamicText() {
        return "dynamic_text";
    }
}
