/*
 * Forwards each paid-impression event from AdMob to the AppRateManager analytics, tagging it with
 * the held ad unit ID and a value taken from the ad.
 */
package ads.admob

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import core.AppRateManager
import v4.InterstitialAd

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
