/*
 * Receives a screen ad's load, show and dismiss events, each with an empty default, so apps
 * override only what they need.
 */
package com.velvovik.sdk.screen

import com.cleversolutions.ads.AdError
import com.velvovik.sdk.AdContentInfo

interface ScreenAdContentCallback {

    fun onAdLoaded(ad: AdContentInfo) {}

    fun onAdFailedToLoad(error: AdError) {}

    fun onAdShowed(ad: AdContentInfo) {}

    fun onAdFailedToShow(error: AdError) {}

    fun onAdDismissed(ad: AdContentInfo) {}
}
