/*
 * Stand-in for a coroutine scope helper: the activity stands for its own scope.
 */
package scopes;

import android.app.Activity;

public final class Scopes {

    private Scopes() {
    }

    public static Object of(Activity activity) {
        return activity;
    }
}
