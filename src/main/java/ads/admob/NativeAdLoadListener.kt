/*
 * Bridges AdMob's native ad listener events to a suspended loader and a BannerCallback. Each load
 * outcome first resumes the waiting coroutine with Success or Failure, then notifies the callback;
 * clicks go only to the callback.
 */
package ads.admob

import ads.AdLoadError
import ads.AdAnalytics
import ads.BannerCallback
import android.app.Application
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.zipoapps.premiumhelper.util.OperationResult
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import logging.Logger

internal class NativeAdLoadListener(
    private val loadContinuation: CancellableContinuation<OperationResult<Unit>>,
    private val callback: BannerCallback,
    private val context: Application
) : AdListener() {
    override fun onAdClicked() {
        callback.onClicked()
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        val message = "AdMobNative: Failed to load ${adError.code} (${adError.message})"

        // Each failure is logged and reported to analytics as a native load failure before anyone
        // is notified.
        Logger.tag("PremiumHelper").error(message)
        AdAnalytics.logLoadFailure(context, "native", adError.message)

        // Resume only while the coroutine still waits, since resuming an already resumed
        // continuation throws.
        if (loadContinuation.isActive) {
            loadContinuation.resume(OperationResult.Failure(IllegalStateException(adError.message)))
        }
        callback.onFailedToLoad(AdLoadError(adError.code, adError.message, adError.domain, adError.cause?.message))
    }

    override fun onAdLoaded() {
        if (loadContinuation.isActive) {
            loadContinuation.resume(OperationResult.Success(Unit))
        }
        callback.onLoaded()
    }
}
