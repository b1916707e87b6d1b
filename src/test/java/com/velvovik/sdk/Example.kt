/*
 * Loads and shows a rewarded ad and then an app-open ad, both on the "demo" id, inside a
 * Robolectric activity, printing events instead of asserting. Each show waits until waitFor sees
 * isLoaded, because loads answer asynchronously.
 */
package com.velvovik.sdk

import android.app.Activity
import com.cleversolutions.ads.AdError
import com.velvovik.sdk.screen.CASAppOpen
import com.velvovik.sdk.screen.CASRewarded
import com.velvovik.sdk.screen.ScreenAdContentCallback
import com.velvovik.waitFor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Plays an app: a rewarded and an app-open ad on casId demo, loaded and shown.
 */
@RunWith(RobolectricTestRunner::class)
class Example {

    @Test
    fun playsTheApp() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // One callback object serves both ads, so the printed lines show the order in which load,
        // show and dismiss events fire.
        val printer = object : ScreenAdContentCallback {
            override fun onAdLoaded(ad: AdContentInfo) = println("loaded: ${ad.sourceName} #${ad.sourceId}, ${ad.revenue}")
            override fun onAdFailedToLoad(error: AdError) = println("failed to load: $error")
            override fun onAdShowed(ad: AdContentInfo) = println("showed")
            override fun onAdFailedToShow(error: AdError) = println("failed to show: $error")
            override fun onAdDismissed(ad: AdContentInfo) = println("dismissed")
        }

        println("Rewarded:")
        val rewarded = CASRewarded(activity, "demo")
        rewarded.contentCallback = printer
        rewarded.onImpressionListener = OnAdImpressionListener { println("impression: ${it.revenue}") }
        // The rewarded ad already got the activity in its constructor, so load takes null; the
        // app-open ad below is built without one and gets the activity in load.
        rewarded.load(null)
        waitFor { rewarded.isLoaded() }
        rewarded.show(activity) { println("reward earned from ${it.sourceName}") }

        println("App open:")
        val appOpen = CASAppOpen("demo")
        appOpen.contentCallback = printer
        appOpen.load(activity)
        waitFor { appOpen.isLoaded() }
        appOpen.show(activity)
    }
}
