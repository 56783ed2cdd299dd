/*
 * Stand-in for the premium helper library's manager as the "open settings" dialog calls it:
 * onExternalActivityStarted() tells it the app is leaving for another activity, so it shows no ad
 * on return. Ads are stand-ins here, so there is nothing to hold back.
 */
package rating;

public final class AppRateManager {

    public static final class Companion {
        private static final AppRateManager instance = new AppRateManager();

        public static AppRateManager getInstance() {
            return instance;
        }
    }

    public void onExternalActivityStarted() {
    }
}
