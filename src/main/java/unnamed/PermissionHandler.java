package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper interface for handling a set of permissions. Defines callbacks to be notified of the
 * different outcomes (permissions granted, denied, or a rationale to be shown).
 */
public interface PermissionHandler {
    /**
     * Method called to notify that permissions are granted.
     *
     * @param activity             the Activity that requested the permissions
     * @param requestedPermissions the permissions originally requested
     * @param grantedPermissions   the permissions which are granted
     * @param isSubset             flag passed on to the callback
     * @param callback             the optional callback which is notified
     */
    default void notifyGranted(
            @NonNull Activity activity,
            @NonNull List<String> requestedPermissions,
            @NonNull List<String> grantedPermissions,
            boolean isSubset,
            @Nullable StringListCallback callback) {
        // Only the granted list and the flag reach the callback; the activity and the requested
        // list are unused here.
        if (callback != null) {
            callback.onStringsChanged(grantedPermissions, isSubset);
        }
    }

    /**
     * Method called to notify that permissions are denied.
     *
     * @param activity             the Activity that requested the permissions
     * @param requestedPermissions the permissions originally requested
     * @param deniedPermissions    the permissions which are denied
     * @param anyPermanentlyDenied flag passed on to the callback
     * @param callback             the optional callback which is notified
     */
    default void notifyDenied(
            @NonNull Activity activity,
            @NonNull List<String> requestedPermissions,
            @NonNull List<String> deniedPermissions,
            boolean anyPermanentlyDenied,
            @Nullable StringListCallback callback) {
        // With no callback, the denial is dropped without effect.
        if (callback != null) {
            callback.onStringsReceived(deniedPermissions, anyPermanentlyDenied);
        }
    }

    /**
     * Called when a rationale should be shown. The default does nothing, so the callback is never
     * invoked unless an implementation overrides this.
     */
    default void showRationale(
            @NonNull Activity activity,
            @NonNull List<String> permissions,
            boolean hasDenialDocumentation,
            @Nullable StringListCallback callback) {
        // does nothing by default
    }

    /**
     * Whether the permission is granted for the context.
     */
    boolean isGranted(@NonNull Context context, @NonNull String permission);

    /**
     * The intent that asks the user for the permission.
     */
    Intent getRequestIntent(@NonNull Context context, @NonNull String permission);

    /**
     * Whether a rationale should be shown before asking for the permission again.
     */
    boolean shouldShowRationale(@NonNull Activity activity, @NonNull String permission);

    /**
     * Starts a request, with this handler receiving the outcome notifications.
     */
    default void requestPermissions(
            @NonNull Activity context,
            @NonNull List<String> permissions,
            @Nullable StringListCallback callback) {
        // Passes a copy of the list, so later changes to the caller's list do not reach the
        // request.
        PermissionHelper.request(
                context,
                new ArrayList<>(permissions),
                this,
                callback);
    }
}
