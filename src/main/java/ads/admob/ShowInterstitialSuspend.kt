package ads.admob

import ads.AdError
import ads.AdUnitIds
import android.app.Activity
import com.google.android.gms.ads.FullScreenContentCallback
import com.zipoapps.premiumhelper.util.AdShowConfig
import com.zipoapps.premiumhelper.util.OperationResult
import core.AppRateManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

    /**
     * Waits for the first non-null load result and shows the interstitial ad if the show policy allows it,
     * then hands over to [showAd].
     *
     * @param adConfig Checked against the show policy before the ad is shown.
     * @param withDelay Waits one second before showing the ad.
     * @param activity The activity where the interstitial ad will be shown.
     * @param adUnitIdProvider Passed on to [showAd].
     * @param showLoadingIfNotDone Passed on to [showAd].
     * @param fullScreenContentCallback An optional callback to handle full-screen content events.
     */
    internal suspend fun AdMobInterstitialManager.showInterstitialSuspend(
        adConfig: AdShowConfig,
        withDelay: Boolean,
        activity: Activity,
        adUnitIdProvider: AdUnitIds,
        showLoadingIfNotDone: Boolean,
        fullScreenContentCallback: com.google.gson.internal.l_2?,
    ) {
        // Suspends until loadResult emits a non-null value. If the flow completes first,
        // firstOrNull yields null and nothing happens.
        loadResult.filterNotNull().firstOrNull().also {
            when (it) {
                is OperationResult.Success -> {
                    // If the policy refuses, return@also exits without clearing currentAd and
                    // without calling showAd.
                    if (!AppRateManager.getInstance().adShowPolicy.value.canShow(adConfig)) return@also
                    currentAd.value = null

                    // The callback is set before show() so that events raised during show reach
                    // the listener.
                    it.value.also { ad ->
                        ad.setFullScreenContentCallback(
                            FullScreenCallbackAdapter(fullScreenContentCallback)
                        )

                        // withDelay inserts 1000 ms between registering the callback and calling
                        // show().
                        if (withDelay) {
                            delay(1000)
                        }

                        ad.show(activity)
                        // showAd runs as soon as ad.show returns, not after the ad is dismissed.
                        showAd(activity, adUnitIdProvider, showLoadingIfNotDone)
                    }
                }

                is OperationResult.Failure -> {
                    // On a failed load the listener gets code -1 and domain "undefined", with an
                    // empty message if the error has none. showAd still runs.
                    currentAd.value = null
                    fullScreenContentCallback?.c(
                        AdError(-1, it.error?.message ?: "", "undefined")
                    )
                    showAd(activity, adUnitIdProvider, showLoadingIfNotDone)
                }

                null -> {}
            }
        }
    }

    /**
     * Forwards ad events to the nullable listener. Every override does nothing when the listener
     * is null.
     */
    private class FullScreenCallbackAdapter(
        private val listener: com.google.gson.internal.l_2?
    ) : FullScreenContentCallback() {
        override fun onAdClicked() {
            listener?.a()
        }

        override fun onAdDismissedFullScreenContent() {
            listener?.b()
        }

        override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
            listener?.c(
                AdError(
                    adError.code,
                    adError.message,
                    adError.domain,
                )
            )
        }

        /**
         * Impressions are not forwarded to the listener.
         */
        override fun onAdImpression() {}

        override fun onAdShowedFullScreenContent() {
            listener?.d()
        }
    }
