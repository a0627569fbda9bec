/*
 * Turns the text in a NamedCounter's name into an int and stores it back with setCount, either as
 * a decimal integer or as an Android ARGB color. Both methods report success as a boolean instead
 * of throwing. parseInteger logs empty or null input and prints a stack trace for bad numbers.
 * getColorIfAvailable first matches a fixed list of color words and otherwise hands the name to
 * NamedColors.parseColor.
 */
package unnamed;

import android.graphics.Color;

public class ColorParser2 {

    /**
     * Public constants named by their value; letter suffixes tell apart entries sharing a value,
     * such as VALUE_1_A to VALUE_1_D all being 1, with VALUE_1_C and VALUE_0_B typed as byte.
     */
    public final static int VALUE_15 = 15;
    public final static int VALUE_20_A = 20;
    public final static int VALUE_22 = 22;
    public final static int VALUE_24 = 24;
    public final static int VALUE_6 = 6;
    public final static int VALUE_8 = 8;
    public final static int VALUE_9 = 9;
    public final static int VALUE_10 = 10;
    public final static int VALUE_12 = 12;
    public final static int VALUE_14 = 14;
    public final static int VALUE_18 = 18;
    public final static int VALUE_23 = 23;
    public final static int VALUE_11 = 11;
    public final static int VALUE_3_B = 3;
    public final static int VALUE_2_B = 2;
    public final static int VALUE_1_D = 1;
    public final static int VALUE_0_C = 0;
    public final static int VALUE_25 = 25;
    public final static int VALUE_19 = 19;
    public final static int VALUE_13 = 13;
    public final static int VALUE_0_A = 0;
    public final static int VALUE_26 = 26;
    public final static int VALUE_1_B = 1;
    public final static byte VALUE_1_C = (byte) 1;
    public final static int VALUE_29 = 29;
    public final static int VALUE_4 = 4;
    public final static int VALUE_20_B = 20;
    public final static int VALUE_1023 = 1023;
    public final static int VALUE_7 = 7;
    public final static int VALUE_21 = 21;
    public final static int VALUE_3_A = 3;
    public final static int VALUE_1_A = 1;
    public final static int VALUE_5 = 5;
    public final static int VALUE_1024 = 1024;
    public final static int VALUE_1000 = 1000;
    public final static int VALUE_17 = 17;
    public final static int VALUE_28 = 28;
    public final static int VALUE_16 = 16;
    public final static int VALUE_2 = 2;

    public final static byte VALUE_0_B = (byte) 0;
    public final static int VALUE_27 = 27;
    /**
     * Tag under which Logger7 records rejected parseInteger input.
     */
    public final static String LOG_TAG = "ALIVV";

    public static boolean parseInteger(NamedCounter counter) {
        // The null check comes first so counter.name is never read on a null counter; in that case
        // the logged message simply ends in "null".
        if (counter != null && !StringUtils.isEmpty(counter.name)) {
            try {
                // Integer.parseInt takes an optional sign and decimal digits only: "42" stores 42
                // and "-7" stores -7, while " 42", "4.2" or "3000000000" throw before setCount, so
                // the count keeps its old value.
                int integer = Integer.parseInt(counter.name);
                counter.setCount(integer);
                return true;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            Logger7.log(LOG_TAG, "parseInteger value invalidate:" + counter);
        }
        // Reached for empty input and for text that did not parse.
        return false;
    }

    public static boolean getColorIfAvailable(NamedCounter counter) {
        // The counter must be non-null, as its name is read without a check; an empty name skips
        // all matching and returns false.
        if (!StringUtils.isEmpty(counter.name)) {
            try {
                // Each listed word maps to the android.graphics.Color constant of that name, e.g.
                // "red" stores Color.RED, which is 0xFFFF0000.
                if (StringUtils.isEqual("black", counter.name)) {
                    counter.setCount(Color.BLACK);
                } else if (StringUtils.isEqual("blue", counter.name)) {
                    counter.setCount(Color.BLUE);
                } else if (StringUtils.isEqual("cyan", counter.name)) {
                    counter.setCount(Color.CYAN);
                } else if (StringUtils.isEqual("dkgray", counter.name)) {
                    counter.setCount(Color.DKGRAY);
                } else if (StringUtils.isEqual("gray", counter.name)) {
                    counter.setCount(Color.GRAY);
                } else if (StringUtils.isEqual("green", counter.name)) {
                    counter.setCount(Color.GREEN);
                } else if (StringUtils.isEqual("ltgray", counter.name)) {
                    counter.setCount(Color.LTGRAY);
                } else if (StringUtils.isEqual("magenta", counter.name)) {
                    counter.setCount(Color.MAGENTA);
                } else if (StringUtils.isEqual("magenta", counter.name)) {
                    counter.setCount(Color.MAGENTA);
                } else if (StringUtils.isEqual("red", counter.name)) {
                    counter.setCount(Color.RED);
                } else if (StringUtils.isEqual("transparent", counter.name)) {
                    counter.setCount(Color.TRANSPARENT);
                } else if (StringUtils.isEqual("yellow", counter.name)) {
                    counter.setCount(Color.YELLOW);
                } else {
                    // Names outside the list fall through to NamedColors.parseColor, whose result
                    // is stored as is.
                    int result = NamedColors.parseColor(counter.name);
                    counter.setCount(result);
                }
                return true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
