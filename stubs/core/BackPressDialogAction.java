/*
 * Stand-in for the premium helper library's action after the rate dialog: closes the activity.
 */
package core;

import android.app.Activity;

public final class BackPressDialogAction {

    private final Activity activity;

    public BackPressDialogAction(Activity activity, AppServices services) {
        this.activity = activity;
    }

    public void onDismissed() {
        activity.finish();
    }
}
