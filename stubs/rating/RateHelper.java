/*
 * Stand-in for the premium helper library's rate helper: the rate dialog is off in the stand-in's
 * config, so back press goes straight to the back-press handler.
 */
package rating;

import android.app.Activity;

import config.AppConfig;
import core.AppPreferences;
import core.BackPressDialogAction;

public final class RateHelper {

    public enum RateMode {
        VALIDATE_INTENT, ALL, NONE
    }

    public final AppConfig config = new AppConfig();
    public final AppPreferences preferences = new AppPreferences();

    /** Shows no dialog: the stand-in goes straight on to the action's dismissal. */
    public static void showRateDialog(Activity activity, BackPressDialogAction onDismiss) {
        onDismiss.onDismissed();
    }
}
