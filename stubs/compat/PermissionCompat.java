/*
 * Stand-in for AndroidX's ActivityCompat permission calls, on the framework's Activity.
 */
package compat;

import android.app.Activity;

public final class PermissionCompat {

    private PermissionCompat() {
    }

    /**
     * Both calls go straight to the API 23 framework methods, without ActivityCompat's fallback
     * for older releases.
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
