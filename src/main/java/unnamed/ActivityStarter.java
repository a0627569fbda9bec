/*
 * Starts activities from a Context, Activity, platform Fragment or androidx Fragment, with a
 * fallback chain: an Intent may carry a nested Intent under SUB_INTENT_KEY, and when starting it
 * throws, the nested one is tried next. This continues until one start succeeds or the chain ends.
 * Each public entry point wraps its source in a LaunchTarget adapter and passes it to the generic
 * startActivity or startActivityForResult, which hold the retry logic. attachSubIntent builds
 * chains by appending at the innermost level found through unwrapIntent, so fallbacks added
 * earlier are tried before ones added later.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 页面启动工具类
 */
public final class ActivityStarter {
    /**
     * Extra key that links an Intent to its fallback. attachSubIntent writes it and getSubIntent
     * reads it, so a chain only exists through this key.
     */
    public static final String SUB_INTENT_KEY = "sub_intent_key";

    /**
     * 在intent最内层的子intent上关联子intent
     *
     * @param parent      父intent
     * @param subIntent   要关联的子intent
     * @return 父intent，父intent为空时返回子intent
     */
    public static Intent attachSubIntent(@Nullable Intent parent, @Nullable Intent subIntent) {
        // With no parent, the sub intent becomes the head of the chain. If both are null, the next
        // check returns parent, which is null.
        if (parent == null && subIntent != null) return subIntent;
        if (subIntent == null) return parent;
        // Attaches at the deepest level rather than on parent itself. For A→B, attaching C gives
        // A→B→C instead of replacing B, so B is still tried before C. The putExtra changes that
        // innermost Intent in place.
        unwrapIntent(parent).putExtra(SUB_INTENT_KEY, subIntent);
        return parent;
    }

    /**
     * 给定一个context，启动activity，如果失败，尝试启动intent中的子intent
     * @param context 上下文
     * @param intent  要启动的intent，可通过SUB_INTENT_KEY带有子intent
     * @return 是否启动成功
     */
    public static boolean startActivity(@NonNull Context context, Intent intent) {
        // ContextLauncher handles result requests for plain contexts; here only the plain start
        // path is used.
        return startActivity(new ContextLauncher(context), intent);
    }

    /**
     * 给定一个activity，启动一个activity并等待结果，如果失败，尝试启动intent中的子intent
     *
     * @param activity    源activity
     * @param intent      要启动的intent，可通过SUB_INTENT_KEY带有子intent
     * @param requestCode 请求码
     * @return 是否启动成功
     */
    public static boolean startActivityForResult(@NonNull Activity activity, @NonNull Intent intent, int requestCode) {
        return startActivityForResult(new ActivityLauncher(activity), intent, requestCode);
    }

    /**
     * @param intent     父intent
     * @return 子intent
     */
    public static Intent getSubIntent(@NonNull Intent intent) {
        // On Tiramisu and above, the typed getParcelableExtra overload is used; older releases
        // need the untyped call and a cast. Either way the result is null when no sub intent is
        // attached.
        return SdkVersionUtils.isTiramisuOrAbove()
                ? intent.getParcelableExtra(SUB_INTENT_KEY, Intent.class)
                : (Intent) intent.getParcelableExtra(SUB_INTENT_KEY);
    }

    /**
     * 不断地解开一个父intent上关联的子intent
     *
     * @param parent 父intent
     * @return 若干层子intent中最内层的那个子intent
     */
    public static Intent unwrapIntent(@NonNull Intent parent) {
        // Follows SUB_INTENT_KEY recursively until an Intent without it is reached. An Intent with
        // no child returns itself, so a plain Intent is its own innermost level.
        Intent child = getSubIntent(parent);
        return child != null ? unwrapIntent(child) : parent;
    }

    /**
     * 给定一个fragment实例，启动另外一个activity
     *
     * @param from        源fragment
     * @param intent      要启动的intent，可通过SUB_INTENT_KEY带有子intent
     */
    public static boolean startActivity(@NonNull androidx.fragment.app.Fragment from, Intent intent) {
        return startActivity(new AndroidxFragmentLauncher(from), intent);
    }

    /**
     * 给定一个fragment实例，启动另外一个activity并等待结果
     *
     * @param from        源fragment
     * @param intent      要启动的intent，可通过SUB_INTENT_KEY带有子intent
     */
    public static boolean startActivityForResult(@NonNull androidx.fragment.app.Fragment from, @NonNull Intent intent, int requestCode) {
        return startActivityForResult(new AndroidxFragmentLauncher(from), intent, requestCode);
    }

    /**
     * 给定一个fragment实例，启动另外一个activity
     * @param from        源fragment
     * @param intent      要启动的intent，可通过SUB_INTENT_KEY带有子intent
     */
    public static boolean startActivity(@NonNull Fragment from, Intent intent) {
        return startActivity(new FragmentLauncher(from), intent);
    }

    /**
     * 给定一个activity实例，启动另外一个activity
     * @param target 源activity
     * @param intent      要启动的intent，可通过SUB_INTENT_KEY带有子intent
     */
    public static boolean startActivity(@NonNull Activity target, Intent intent) {
        return startActivity(new ActivityLauncher(target), intent);
    }

    /**
     * 给定一个fragment实例，启动另外一个activity并等待结果
     *
     * @param from        源fragment
     * @param intent      要启动的intent，可通过SUB_INTENT_KEY带有子intent
     * @param requestCode 请求码
     */
    public static boolean startActivityForResult(@NonNull Fragment from, @NonNull Intent intent, int requestCode) {
        return startActivityForResult(new FragmentLauncher(from), intent, requestCode);
    }

    /**
     * Tries the launcher with intent. On any Exception it prints the trace and recurses with the
     * direct sub intent, so for A→B→C it tries A, then B, then C. It returns true at the first
     * attempt that does not throw, and false once the chain runs out. Every attempt reuses the
     * same requestCode.
     */
    public static boolean startActivityForResult(@NonNull LaunchTarget launcher, @NonNull Intent intent, int requestCode) {
        try {
            launcher.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent subIntent = getSubIntent(intent);
            return subIntent != null && startActivityForResult(launcher, subIntent, requestCode);
        }
    }

    /**
     * Same fallback walk as startActivityForResult, but with a plain start and no request code.
     */
    public static boolean startActivity(@NonNull LaunchTarget launcher, @NonNull Intent intent) {
        try {
            launcher.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Intent subIntent = getSubIntent(intent);
            return subIntent != null && startActivity(launcher, subIntent);
        }
    }

    /**
     * Lets the fallback logic run the same way for every kind of source; each implementation only
     * forwards the call.
     */
    public interface LaunchTarget {
        void startActivity(@NonNull Intent intent);
        void startActivityForResult(@NonNull Intent intent, int requestCode);
    }

    /**
     * Adapter for a plain Context. A result request needs an Activity, so it first looks for one
     * behind the Context.
     */
    public static class ContextLauncher implements LaunchTarget {
        public final Context target;

        public ContextLauncher(@NonNull Context context) {
            this.target = context;
        }

        @Override
        public void startActivity(@NonNull Intent intent) {
            target.startActivity(intent);
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            // When no Activity is found, it falls back to a plain start. requestCode is then
            // dropped and no result is delivered.
            Activity activity = ContextUtils.findActivity(target);
            if (activity != null) {
              activity.startActivityForResult(intent, requestCode);
            } else {
              startActivity(intent);
            }
        }
    }

    /**
     * Forwards both calls straight to the wrapped Activity.
     */
    public static class ActivityLauncher implements LaunchTarget {
        public final Activity target;

        public ActivityLauncher(@NonNull Activity activity) {
            this.target = activity;
        }

        @Override
        public void startActivity(@NonNull Intent intent) {
            target.startActivity(intent);
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            target.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Forwards both calls to a platform android.app.Fragment.
     */
    public static class FragmentLauncher implements LaunchTarget {
        public final Fragment target;

        public FragmentLauncher(@NonNull Fragment fragment) {
            this.target = fragment;
        }

        @Override
        public void startActivity(@NonNull Intent intent) {
            target.startActivity(intent);
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            target.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Forwards both calls to an androidx Fragment; this keeps androidx and platform fragments as
     * separate overloads.
     */
    public static class AndroidxFragmentLauncher implements LaunchTarget {
        public final androidx.fragment.app.Fragment target;

        public AndroidxFragmentLauncher(@NonNull androidx.fragment.app.Fragment fragment) {
            this.target = fragment;
        }

        @Override
        public void startActivity(@NonNull Intent intent) {
            target.startActivity(intent);
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            target.startActivityForResult(intent, requestCode);
        }
    }
}
