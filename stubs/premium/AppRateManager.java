/*
 * Stand-in for the premium helper library's manager as the settings rows call it: the rate
 * dialog, the terms and privacy links, the billing flag and the rate answer.
 */
package premium;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import config.PremiumSource;

public final class AppRateManager {

    public static final class Companion {
        private static final AppRateManager instance = new AppRateManager();

        public static AppRateManager getInstance() {
            return instance;
        }
    }

    public static final class RateHelper {
        public void showRateDialog(FragmentManager manager, int theme, String source, Object onComplete) {
            new rateus.RateDialog().show(manager, "rate");
        }
    }

    public static final class Billing {
        /** Set while a purchase flow runs. */
        public boolean pending;
    }

    public static final class Config {
        /** The privacy policy link. */
        public String get(String key) {
            return "https://example.com/privacy";
        }
    }

    public static final class Settings {
        /** The terms of use link. */
        public String getUrl(PremiumSource source) {
            return "https://example.com/terms";
        }
    }

    public static final class RatePreferences {
        public String answer;

        public void saveRateAnswer(String answer) {
            this.answer = answer;
        }
    }

    public static final class Analytics {
        public void logEvent(String name, Bundle... params) {
        }
    }

    public final RateHelper rateHelper = new RateHelper();
    public final Billing billing = new Billing();
    public final Config config = new Config();
    public final Settings settings = new Settings();
    public final RatePreferences ratePreferences = new RatePreferences();
    public final Analytics analytics = new Analytics();

    /** Nothing to restore: the billing stand-in has no purchases. */
    public void restorePurchases() {
    }
}
