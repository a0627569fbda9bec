/*
 * Converts between dp and pixels and reads screen size, orientation and status bar height from
 * Android resources. Every method guards against a null Context or Resources and returns a
 * fallback instead of throwing: the unconverted value, 0, a ratio of 1, or portrait. Screen width
 * and height first try the context from AppHolder.getInstance() and use the passed context only
 * when that gives 0. getScreenWidthRatio builds on getScreenWidth, and the dp/px methods share
 * getDisplayMetrics2.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DensityUtil {
    /**
     * dp --> pixel
     */
    public static int dpToPx(Context context, float dpValue) {
        DisplayMetrics displayMetrics = getDisplayMetrics2(context);
        if (displayMetrics == null){
            // Without metrics the value comes back unconverted and truncated toward zero, so 2.7
            // gives 2.
            return (int) dpValue;
        }

        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    /**
     * Pixel --> dp
     */
    public static int pxToDp(Context context, float pxValue) {
        DisplayMetrics displayMetrics = getDisplayMetrics2(context);
        if (displayMetrics == null){
            return (int) pxValue;
        }

        // The same rounding in reverse: 28 px at density 2.75 is about 10.18, plus 0.5 is 10.68,
        // truncated to 10.
        return (int) (pxValue / displayMetrics.density + 0.5f);
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = 0;
        // Exceptions are swallowed, so a failure leaves 0, and that triggers the fallback below.
        if (AppHolder.getInstance().getContext() != null) {
            try {
                screenHeight = AppHolder.getInstance().getContext().getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
            }
        }
        // 0 marks "not found"; if both sources fail, the method returns 0.
        if (screenHeight == 0 && context != null) {
            try {
                screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            } catch (Exception e) {
            }
        }
        return screenHeight;
    }

    /**
     * 获取屏幕宽度量纲
     */
    public static float getScreenWidthRatio(Context context) {
        float ratio = 1f;
        if (context == null) {
            return ratio;
        }

        // 屏幕宽度
        int screen_with = getScreenWidth(context);

        Resources resources = context.getResources();
        if (resources == null) {
            return ratio;
        }

        // 当前方向
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) return ratio;

        // 依据屏幕方向选择基准宽度：竖屏 1080，其他 2160
        float baseWith = configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? 1080f : 2160f;
        // A width of 0 keeps the ratio at 1. For example, 1080 px in portrait gives 1.0, and 1440
        // px in landscape gives 1440 / 2160, about 0.667.
        if (screen_with != 0) {
            ratio = 1f * screen_with / baseWith;
        }

        return ratio;
    }

    /**
     * Returns null when the context or its resources are null, and the conversion methods treat
     * null as "return the input unchanged".
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        if (context == null) {
            return null;
        }
        Resources res = context.getResources();
        if (res == null) {
            return null;
        }
        return res.getDisplayMetrics();
    }

    /**
     * dp 转换成 px
     */
    public static int dpToPxByTypedValue(Context context, float dpValue) {
        DisplayMetrics displayMetrics = getDisplayMetrics2(context);
        if (displayMetrics == null){
            return (int) dpValue;
        }
        // applyDimension multiplies by density without rounding, and the cast truncates, so 10 dp
        // at 2.75 gives 27 here but 28 from dpToPx.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, displayMetrics);
    }

    /**
     * 获取横竖屏
     */
    public static int getOrientation(Context context) {
        if (context == null || context.getResources() == null) {
            // Portrait is the default whenever no configuration can be read.
            return Configuration.ORIENTATION_PORTRAIT;
        }

        Configuration configuration = context.getResources().getConfiguration();
        if (configuration == null) {
            return Configuration.ORIENTATION_PORTRAIT;
        }

        return configuration.orientation;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        int screenWidth = 0;
        if (AppHolder.getInstance().getContext() != null) {
            try {
                screenWidth = AppHolder.getInstance().getContext().getResources().getDisplayMetrics().widthPixels;
            } catch (Exception e) {
            }
        }
        if (screenWidth == 0 && context != null) {
            try {
                screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            } catch (Exception e) {
            }
        }
        return screenWidth;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null || context.getResources() == null) {
            return 0;
        }

        int statusBarHeight = 0;

        // The platform dimension is looked up by name at runtime; a resId of 0 means it was not
        // found, which leaves the height at 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resId);
        }

        return statusBarHeight;
    }
}
