/*
 * Runs the mediation classes under Robolectric. Remote configs build units on StubAdapter
 * adapters, waterfalls are walked on the main looper, and each walk's end is caught from the
 * controller's onFinish into result. The tests check how adapters are prepared from a config, and
 * which units a walk tries, skips or passes over. They also check where the next walk begins, and
 * that cancelling or going offline stops a walk.
 */
package com.velvovik.internal.mediation

import android.net.ConnectivityManager
import android.os.Looper
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.android.CAS
import com.velvovik.adapters.StubAdapter
import com.velvovik.internal.main.RemoteConfig
import com.velvovik.internal.services.RequestScheduler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MediationTest {

    /**
     * What onFinish gave: the cached unit or the error, and the controller's price at that moment.
     */
    private class Result(val unit: MediationUnit?, val error: AdError?, val price: Double)

    /**
     * Set by onFinish, and still null when a walk has not finished by the time the looper is idle.
     */
    private var result: Result? = null

    // Network 20 never fills, 21 fills, 22 answers bid ads.
    private fun waterfall(units: String, priority21: Int = 1): Pair<List<MediationUnit>, MediationWaterfall> {
        // All three ids load the StubAdapter class through the name Stub, each id with its own
        // instance. Units keep the listed order, unlike in AppOpenAd, which sorts them by price.
        val list = RemoteConfig(JSONObject("""{ "networks": {
            "20": { "name": "Stub", "settings": { "appid": "a", "fill": 0 }, "config": { "priority": 1 } },
            "21": { "name": "Stub", "settings": { "appid": "a" }, "config": { "priority": $priority21 } },
            "22": { "name": "Stub", "settings": { "appid": "a", "bidding": 1 }, "config": { "priority": 1 } } },
            "Rewarded": { "units": $units } }""")).units("Rewarded")
        return list to MediationWaterfall(list.toTypedArray(), true)
    }

    /**
     * Starts a walk with the given format section and runs every task queued on the main looper
     * before reading result.
     */
    private fun MediationWaterfall.walk(section: String = "{}"): Result? {
        result = null
        val params = LoadParams(RuntimeEnvironment.getApplication(), "Rewarded")
        start(MediationController("Test", params, JSONObject(section)) { controller, unit, error ->
            result = Result(unit, error, controller.price)
        })
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @After
    fun tearDown() {
        // CAS.settings is one object for the whole process, so debug mode must not leak into other
        // tests.
        CAS.settings.debugMode = false
    }

    @Test
    fun adapterIsPreparedFromItsNetworksConfig() {
        val config = RemoteConfig(JSONObject("""{ "networks": { "30": { "name": "Stub",
            "settings": { "appid": "app30", "key": "settings" },
            "config": { "priority": 3, "key": "own" } } }, "Rewarded": { "units": [[30, "unit", 1.0]] } }"""))
        val adapter = config.units("Rewarded").single().adapter
        // Priority comes from the network's config, which the prepare inside units() takes off
        // networkConfigs. The app id comes from its settings, while the key parameter is read from
        // the config, not the settings.
        assertEquals(3, adapter.loadConfig.priority)
        assertNull(config.networkConfigs[30])
        assertEquals("app30", adapter.getAppId())
        assertEquals("own", adapter.getParameter("key"))
    }

    @Test
    fun adapterRules() {
        val config = RemoteConfig(JSONObject("""{ "primaryAppId": "p", "secondaryAppId": "s" }"""))
        val all = AdapterSettings(JSONObject("""{ "ApplicationID": "A", "GameID": "G", "AccountID": "C", "appid": "x" }"""))
        fun adapter(id: Int, settings: AdapterSettings?) = StubAdapter().apply {
            networkId = id
            prepare(config, settings)
        }
        // Each network id reads its app id from a different place: 0 from primaryAppId, 1
        // ApplicationID, 4 GameID, 5 secondaryAppId, 10 AccountID, 8 appid.
        assertEquals(listOf("p", "A", "G", "s", "C", "x"), listOf(0, 1, 4, 5, 10, 8).map { adapter(it, all).getAppId() })
        // Network 1 falls back to appid when ApplicationID is missing.
        assertEquals("x", adapter(1, AdapterSettings(JSONObject("""{ "appid": "x" }"""))).getAppId())

        // Built settings are kept over a later one; an empty app id is tried again.
        val adapter = adapter(8, null)
        adapter.prepare(config, all)
        assertEquals("", adapter.getAppId())
        adapter.settings = all
        adapter.prepare(config, null)
        assertEquals("x", adapter.getAppId())

        // With initState 10 the tag gains the Initialization suffix. The name part is
        // Network8Adapter until setAdapterName replaces it.
        adapter.initState = 10
        assertEquals("Network8Adapter > Initialization", adapter.logTag)
        adapter.setAdapterName("Named")
        assertEquals("Named > Initialization", adapter.logTag)

        // Network 1 defaults to the hybrid flow, 8 does not, and false stays false.
        val hybrid = adapter(1, null).apply { updateHybridFlow() }
        adapter.updateHybridFlow()
        adapter.settings = AdapterSettings(JSONObject("""{ "hybrid_flow": 1 }"""))
        adapter.updateHybridFlow()
        assertEquals(listOf(true, false), listOf(hybrid.hybridFlow, adapter.hybridFlow))
    }

    @Test
    fun walkTriesUnitsInOrderUntilOneLoads() {
        // Unit a on network 20 fails with code 3, and b on 21 wins and sets the price 4.0. Unit c
        // is never requested, so it stays idle in state 1.
        val (units, waterfall) = waterfall("""[[20, "a", 5.0], [21, "b", 4.0], [21, "c", 3.0]]""")
        val result = waterfall.walk()!!
        assertSame(units[1], result.unit)
        assertEquals(4.0, result.price, 0.0)
        assertEquals(3, units[0].loadResult!!.code)
        assertEquals(1, units[2].state)
    }

    @Test
    fun walkPassesOverLowPriorityAndStopsAtFloor() {
        val (low, lowWaterfall) = waterfall("""[[21, "a", 5.0], [20, "b", 4.0]]""", priority21 = 0)
        // Network 21 here has priority 0, below minPriority 1, so unit a is passed over
        // unrequested and the walk reports unit b's own failure.
        val error = lowWaterfall.walk("""{ "minPriority": 1 }""")!!.error
        assertSame(low[1].loadResult, error)
        assertEquals(1, low[0].state)

        val (units, waterfall) = waterfall("""[[20, "a", 5.0], [21, "b", 4.0]]""")
        // The floor of 4.5 ends the walk once a at 5.0 fails, so b at 4.0 is never requested.
        assertNull(waterfall.walk("""{ "floor": 4.5 }""")!!.unit)
        assertEquals(1, units[1].state)
    }

    @Test
    fun bidAdIsRefusedAndItsUnitSkipped() {
        // Network 22 answers with a bid ad, which the walk refuses with code 10 and marks skipped
        // in state 15. A second walk still ends on b, and a stays skipped.
        val (units, waterfall) = waterfall("""[[22, "a", 5.0], [21, "b", 4.0]]""")
        assertSame(units[1], waterfall.walk()!!.unit)
        assertSame(units[1], waterfall.walk()!!.unit)
        assertEquals(10, units[0].loadResult!!.code)
        assertTrue(units[0].shouldSkip())
    }

    @Test
    fun nextWalkStartsFromHalfTheWinnersIndexAndLogsInDebugMode() {
        CAS.settings.debugMode = true
        val (units, waterfall) = waterfall("""[[20, "a", 9.0], [20, "b", 8.0], [21, "c", 7.0]]""")
        // The first walk wins at index 2, so the next begins at 2 / 2 = 1. Unit a is not requested
        // again, and its cleared result stays null, while b fails anew with code 3. The debug log
        // shows place 1.
        assertSame(units[2], waterfall.walk()!!.unit)
        units[0].loadResult = null
        units[1].loadResult = null
        assertSame(units[2], waterfall.walk()!!.unit)
        assertNull(units[0].loadResult)
        assertEquals(3, units[1].loadResult!!.code)
        assertTrue(ShadowLog.getLogsForTag("CAS.AI").any { it.msg.endsWith("Begin request from place 1") })
    }

    @Test
    fun cancelDestroysUnitsAndLaterResultsChangeNothing() {
        val (units, waterfall) = waterfall("""[[21, "a", 5.0]]""")
        val params = LoadParams(RuntimeEnvironment.getApplication(), "Rewarded")
        waterfall.start(MediationController("Test", params, null) { _, unit, _ -> result = Result(unit, null, 0.0) })
        // Runs only the first queued task, leaving unit a loading in state 10.
        shadowOf(Looper.getMainLooper()).runOneTask()
        assertEquals(10, units[0].state)
        // MediationRequest drops results once a unit has left state 10, so the stub's later answer
        // neither caches an ad nor reaches onFinish.
        waterfall.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(result)
        assertFalse(units[0].isAdCached())
    }

    @Suppress("DEPRECATION")
    @Test
    fun walkIsPostponedWhileOfflineAndGoesOnWhenNetworkIsBack() {
        val app = RuntimeEnvironment.getApplication()
        // Without a context RequestScheduler has no ConnectivityManager and never postpones.
        RequestScheduler.init(app)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetworkInfo
        // With no active network RequestScheduler holds the walk back and registers a default
        // network callback. Nothing loads, so walk returns null and the unit stays idle.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val (units, waterfall) = waterfall("""[[21, "a", 5.0]]""")
        assertNull(waterfall.walk())
        assertEquals(1, units[0].state)

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Restoring the saved network and calling onAvailable on the registered callbacks posts
        // the held work, which the next idle runs to a result.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(units[0], result!!.unit)
    }
}
