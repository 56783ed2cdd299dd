package ads.admob

import core.AppRateManager
import mobileads.AdValue
import mobileads.OnPaidEventListener
import v4.InterstitialAd

    /**
     * Reports each paid event to analytics, together with the ad unit ID this listener was created
     * with.
     */
    internal class PaidEventListener(
        private val adUnit: AdUnitIdHolder,
        private val ad: InterstitialAd,
    ) : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            AppRateManager.getInstance().analytics.onPaidImpression(
                adUnit.adUnitId,
                adValue,
                ad.a().a()
            )
        }
    }
