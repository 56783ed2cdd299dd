/*
 * Supplies the ad unit ID for each ad format by overriding AdUnitIds. Every format method follows
 * one rule: when isDefaultAdUnits is true it returns a fixed hard-coded ID, otherwise it reads
 * that format's PremiumSource key from the configuration of the AppRateManager singleton.
 */
package ads.admob

import ads.AdUnitIds
import config.PremiumSource
import core.AppRateManager

class AdUnitIdProvider : AdUnitIds() {

    /**
     * Example: bannerId(true) returns the literal below without touching the configuration, while
     * bannerId(false) returns whatever the configuration holds for PremiumSource.BANNER.
     */
    override fun bannerId(isDefaultAdUnits: Boolean): String {
        return when {
            isDefaultAdUnits -> "ca-app-pub-3940256099942544/6300978111"

            else -> AppRateManager.getInstance().configuration.get(PremiumSource.BANNER)
        }
    }

    override fun interstitialId(isDefaultAdUnits: Boolean): String {
        return when {
            isDefaultAdUnits -> "ca-app-pub-3940256099942544/1033173712"

            else -> AppRateManager.getInstance().configuration.get(PremiumSource.INTERSTITIAL)
        }
    }

    override fun rewardedId(isDefaultAdUnits: Boolean): String {
        return when {
            isDefaultAdUnits -> "ca-app-pub-3940256099942544/5224354917"

            else -> AppRateManager.getInstance().configuration.get(PremiumSource.REWARDED)
        }
    }

    override fun nativeId(isDefaultAdUnits: Boolean): String {
        return when {
            isDefaultAdUnits -> "ca-app-pub-3940256099942544/2247696110"

            else -> AppRateManager.getInstance().configuration.get(PremiumSource.NATIVE)
        }
    }

    /**
     * No separate default unit exists; defaultId delegates to bannerId, so any change to the
     * banner IDs also changes defaultId's result.
     */
    override fun defaultId(isDefaultAdUnits: Boolean): String =
        bannerId(isDefaultAdUnits)

    override fun rewardedInterstitialId(isDefaultAdUnits: Boolean): String {
        return when {
            isDefaultAdUnits -> "ca-app-pub-3940256099942544/5354046379"

            else -> AppRateManager.getInstance().configuration.get(PremiumSource.REWARDED_INTERSTITIAL)
        }
    }

    override fun appOpenId(isDefaultAdUnits: Boolean): String {
        return when {
            isDefaultAdUnits -> "ca-app-pub-3940256099942544/9257395921"

            else -> AppRateManager.getInstance().configuration.get(PremiumSource.APP_OPEN)
        }
    }
}
