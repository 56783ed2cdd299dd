/*
 * Routes banner loading and shimmer through the shared ad manager for the banner format, then
 * forwards each call to the optional delegate.
 */
package ads

import adtypes.AdFormat
import admanager.AdManagerHolder

class BannerWrapper(@JvmField val delegate: BannerCallback?) : BannerCallback() {
    override fun loadBanner() {
        AdManagerHolder.get().loadAd(AdFormat.BANNER, null)
        delegate?.loadBanner()
    }

    override fun showShimmer() {
        AdManagerHolder.get().showPlaceholder(AdFormat.BANNER, "shimmer_banner_view")
        delegate?.showShimmer()
    }

    /**
     * Pause and destroy only forward to the delegate and do nothing when it is null.
     */
    override fun pause() {
        delegate?.pause()
    }

    override fun destroy() {
        delegate?.destroy()
    }
}
