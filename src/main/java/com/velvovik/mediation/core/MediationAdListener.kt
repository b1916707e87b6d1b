package com.velvovik.mediation.core

import com.cleversolutions.ads.AdError

/**
 * Hears of an ad's load and show events.
 */
interface MediationAdListener {

    fun onAdLoaded(ad: MediationAd, revenue: Double)

    fun onAdFailedToLoad(error: AdError)

    fun onAdShowed()

    fun onAdFailedToShow(error: AdError)

    fun onUserEarnedReward()

    fun onAdClosed()
}
