/*
 * Stand-in for the premium helper library's manager as the rate dialog's positive button calls it:
 * the stored rate answer and the analytics event.
 */
package appmanager;

import android.os.Bundle;

public final class AppRateManager {

    public static final class Companion {
        private static final AppRateManager instance = new AppRateManager();

        public static AppRateManager getInstance() {
            return instance;
        }
    }

    public static final class RatePreferences {
        public String result;

        public void saveRateResult(String result) {
            this.result = result;
        }
    }

    public static final class Analytics {
        public void logEvent(String name, Bundle... params) {
        }
    }

    public final RatePreferences ratePreferences = new RatePreferences();
    public final Analytics analytics = new Analytics();
}
