/*
 * Stand-in for AndroidX's ActivityCompat (served only as an AAR): d() is
 * shouldShowRequestPermissionRationale.
 */
package b0;

import android.app.Activity;

public final class a_2 {

    private a_2() {
    }

    public static boolean d(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
