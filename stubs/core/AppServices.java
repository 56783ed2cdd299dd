/*
 * Stand-in for the premium helper library's service holder: the rate helper and a back-press
 * handler that lets the activity close.
 */
package core;

import android.app.Activity;

import rating.RateHelper;

public final class AppServices {

    public static final class Companion {
        private static final AppServices instance = new AppServices();

        public static AppServices getInstance() {
            return instance;
        }
    }

    public interface BackPressHandler {
        boolean handleBackPress(Activity activity);
    }

    public final RateHelper rateHelper = new RateHelper();
    /** With no interstitial to show, the default back handling runs. */
    public final BackPressHandler backPressHandler = activity -> true;
}
