/*
 * Stand-in for a lifecycle scope helper: the activity stands for its own scope.
 */
package common;

import android.app.Activity;

public final class Scopes {

    /**
     * Gives the activity itself rather than a coroutine scope bound to, and cancelled with, its
     * lifecycle.
     */
    public static Object lifecycleScope(Activity activity) {
        return activity;
    }
}
