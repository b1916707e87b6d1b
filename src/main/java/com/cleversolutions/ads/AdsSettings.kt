package com.cleversolutions.ads

class AdsSettings {

    /**
     * Logs the mediation steps under the tag CAS.AI.
     */
    var debugMode = false

    private var allowInterstitialAds = false

    fun getAllowInterstitialAdsWhenVideoCostAreLower(): Boolean = allowInterstitialAds

    fun setAllowInterstitialAdsWhenVideoCostAreLower(allow: Boolean) {
        allowInterstitialAds = allow
    }
}
