package com.velvovik.internal.content.screen

import com.cleversolutions.ads.AdError
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdListener
import com.velvovik.sdk.screen.ScreenAdContentCallback

/**
 * Passes the events of a zz's ads on to the app.
 */
internal class zv(private val zz: zz) : MediationAdListener {

    @JvmField
    var zf: ScreenAdContentCallback? = null

    override fun onAdLoaded(ad: MediationAd, revenue: Double) {
        zz.zd.sourceId = ad.sourceId
        zz.zd.sourceName = ad.sourceName
        zz.zd.revenue = revenue
        zf?.onAdLoaded(zz.zd)
    }

    override fun onAdFailedToLoad(error: AdError) {
        zf?.onAdFailedToLoad(error)
    }

    override fun onAdShowed() {
        zf?.onAdShowed(zz.zd)
        zz.ze?.onAdImpression(zz.zd)
    }

    override fun onAdFailedToShow(error: AdError) {
        zf?.onAdFailedToShow(error)
    }

    override fun onUserEarnedReward() {
        if (zz is zs && !zz.zze.getAndSet(true)) zz.zzb?.onUserEarnedReward(zz.zd)
    }

    override fun onAdClosed() {
        zf?.onAdDismissed(zz.zd)
        zz.zh()
    }
}
