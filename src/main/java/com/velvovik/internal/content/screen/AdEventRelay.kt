/*
 * Relays the mediation ad's events for one AppOpenAd to the app's callback and listeners. On load
 * it writes the ad's source and the unit's price into the shared contentInfo first, so every later
 * event carries them. A null callback turns each event into a no-op.
 */
package com.velvovik.internal.content.screen

import com.cleversolutions.ads.AdError
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdListener
import com.velvovik.sdk.screen.ScreenAdContentCallback

/**
 * Passes the events of an AppOpenAd's ads on to the app.
 */
internal class AdEventRelay(private val content: AppOpenAd) : MediationAdListener {

    @JvmField
    var callback: ScreenAdContentCallback? = null

    override fun onAdLoaded(ad: MediationAd, revenue: Double) {
        content.contentInfo.sourceId = ad.sourceId
        content.contentInfo.sourceName = ad.sourceName
        content.contentInfo.revenue = revenue
        callback?.onAdLoaded(content.contentInfo)
    }

    override fun onAdFailedToLoad(error: AdError) {
        callback?.onAdFailedToLoad(error)
    }

    override fun onAdShowed() {
        callback?.onAdShowed(content.contentInfo)
        content.impressionListener?.onAdImpression(content.contentInfo)
    }

    override fun onAdFailedToShow(error: AdError) {
        callback?.onAdFailedToShow(error)
    }

    /**
     * Pays only for a RewardedAd. getAndSet checks and marks rewardPaid in one atomic step, so
     * repeated reward events pay at most once while it stays true.
     */
    override fun onUserEarnedReward() {
        if (content is RewardedAd && !content.rewardPaid.getAndSet(true)) content.rewardListener?.onUserEarnedReward(content.contentInfo)
    }

    /**
     * The app hears the dismiss before onClosed destroys the shown unit and, under autoload,
     * starts a new load.
     */
    override fun onAdClosed() {
        callback?.onAdDismissed(content.contentInfo)
        content.onClosed()
    }
}
