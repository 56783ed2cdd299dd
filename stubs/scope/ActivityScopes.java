/*
 * Stand-in for a lifecycle scope helper: the activity stands for its own scope.
 */
package scope;

import android.app.Activity;

public final class ActivityScopes {

    public static Object of(Activity activity) {
        return activity;
    }
}
