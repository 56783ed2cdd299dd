/*
 * Stand-in for a lifecycle scope helper: the activity stands for its own scope.
 */
package scopes;

import android.app.Activity;

public final class LifecycleScopes {

    private LifecycleScopes() {
    }

    public static Object of(Activity activity) {
        return activity;
    }
}
