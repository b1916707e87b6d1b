/*
 * Runs the rewarded and app-open screen ads on test ids and records each callback as a string in
 * Events, so a test can compare exact order. Loads answer asynchronously and are polled with
 * waitFor, while a show completes before returning. tearDown resets the two global CAS settings
 * that tests switch on, so they cannot leak into later tests.
 */
package com.velvovik.sdk.screen

import android.app.Activity
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.android.CAS
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener
import com.velvovik.waitFor
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ScreenAdsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private class Events : ScreenAdContentCallback {
        val list = ArrayList<String>()
        override fun onAdLoaded(ad: AdContentInfo) { list += "loaded" }
        override fun onAdFailedToLoad(error: AdError) { list += "failedToLoad ${error.code}" }
        override fun onAdShowed(ad: AdContentInfo) { list += "showed" }
        override fun onAdFailedToShow(error: AdError) { list += "failedToShow ${error.code}" }
        override fun onAdDismissed(ad: AdContentInfo) { list += "dismissed" }
    }

    private fun <T : ScreenAdContent> T.withEvents(events: Events) = apply { contentCallback = events }

    @After
    fun tearDown() {
        CAS.settings.debugMode = false
        CAS.settings.setAllowInterstitialAdsWhenVideoCostAreLower(false)
    }

    @Test
    fun rewardedLoadsAndShowsWithOneReward() {
        val events = Events()
        val rewarded = CASRewarded(activity, "demo").withEvents(events)
        rewarded.onImpressionListener = OnAdImpressionListener { events.list += "impression ${it.revenue}" }
        rewarded.load(null)
        waitFor { rewarded.isLoaded() }
        assertEquals("Stub", rewarded.contentInfo.sourceName)
        assertEquals(0, rewarded.contentInfo.sourceId)

        // The whole show sequence has fired by the time show returns, with the impression,
        // carrying revenue 8.0, falling between showed and reward.
        rewarded.show(activity) { events.list += "reward" }
        assertEquals(listOf("loaded", "showed", "impression 8.0", "reward", "dismissed"), events.list)
        assertFalse(rewarded.isLoaded())
    }

    @Test
    fun extraFillJoinsInterstitialUnitsByPrice() {
        // With this global setting on, a new rewarded ad starts with extra fill enabled and its
        // load yields revenue 10.0; turned off on the ad, the next load yields 8.0.
        CAS.settings.setAllowInterstitialAdsWhenVideoCostAreLower(true)
        val rewarded = CASRewarded(activity, "demo")
        assertTrue(rewarded.isExtraFillInterstitialAdEnabled)
        rewarded.load(null)
        waitFor { rewarded.isLoaded() }
        assertEquals(10.0, rewarded.contentInfo.revenue, 0.0)

        rewarded.isExtraFillInterstitialAdEnabled = false
        assertFalse(rewarded.isExtraFillInterstitialAdEnabled)
        rewarded.load(null)
        // The first ad was never shown, so polling isLoaded could pass before the new load
        // answers; revenue tells the two apart.
        waitFor { rewarded.contentInfo.revenue == 8.0 }
        assertEquals(8.0, rewarded.contentInfo.revenue, 0.0)
    }

    @Test
    fun appOpenLoadsShowsAndAutoshows() {
        val events = Events()
        val appOpen = CASAppOpen("demo").withEvents(events)
        appOpen.load(activity.applicationContext)
        waitFor { appOpen.isLoaded() }
        assertEquals(3, appOpen.contentInfo.sourceId)
        appOpen.show(activity)
        assertEquals(listOf("loaded", "showed", "dismissed"), events.list)

        // With autoshow on, load shows the ad itself once it arrives, so the test waits for six
        // events and checks the last three.
        appOpen.isAutoshowEnabled = true
        appOpen.load(activity)
        waitFor { events.list.size == 6 }
        assertEquals(listOf("loaded", "showed", "dismissed"), events.list.drop(3))

        appOpen.load(activity.applicationContext)
        waitFor { appOpen.isLoaded() }
        appOpen.destroy()
        assertFalse(appOpen.isLoaded())
    }

    @Test
    fun autoloadLoadsAtOnceAfterDismissAndTriesThreeTimes() {
        val events = Events()
        val appOpen = CASAppOpen(activity, "demo").withEvents(events)
        // Turning autoload on starts a load with no load call, and a new load begins right after
        // the dismiss, giving the fourth event.
        appOpen.isAutoloadEnabled = true
        waitFor { appOpen.isLoaded() }
        appOpen.show(activity)
        waitFor { appOpen.isLoaded() }
        assertEquals(listOf("loaded", "showed", "dismissed", "loaded"), events.list)

        // Debug mode is on before the failing ad so its "Begin request" log lines can be counted:
        // three attempts are made, yet only one failure, code 3, reaches the callback.
        CAS.settings.debugMode = true
        val failing = Events()
        CASAppOpen(activity, "empty").withEvents(failing).isAutoloadEnabled = true
        waitFor { failing.list.isNotEmpty() }
        assertEquals(listOf("failedToLoad 3"), failing.list)
        assertEquals(3, ShadowLog.getLogsForTag("CAS.AI").count { it.msg.endsWith("Begin request from place 0") })
    }

    @Test
    fun errorsReachTheCallback() {
        val events = Events()
        val appOpen = CASAppOpen("demo").withEvents(events)
        // The first three calls fail at once, in call order, while the unknown id fails
        // asynchronously, so the test waits for four events.
        appOpen.load(null)
        appOpen.show(null)
        appOpen.show(activity)
        val unknown = CASRewarded(activity, "unknown").withEvents(events)
        unknown.load(null)
        waitFor { events.list.size == 4 }
        assertEquals(listOf("failedToLoad 0", "failedToShow 11", "failedToShow 1", "failedToLoad 6"), events.list)
    }
}
