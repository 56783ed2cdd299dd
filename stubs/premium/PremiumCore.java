/*
 * Stand-in for the premium helper library's core: the rate dialog's answer.
 */
package premium;

public final class PremiumCore {

    public static final class Companion {
        private static final PremiumCore instance = new PremiumCore();

        public static PremiumCore getInstance() {
            return instance;
        }
    }

    public static final class Analytics {
        public String rateResponse;

        public void onRateResponse(String response) {
            rateResponse = response;
        }
    }

    public final Analytics analytics = new Analytics();
}
