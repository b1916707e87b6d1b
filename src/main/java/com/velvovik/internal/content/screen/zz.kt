package com.velvovik.internal.content.screen

import android.app.Activity
import android.content.Context
import com.cleversolutions.ads.AdError
import com.velvovik.internal.main.RemoteConfig
import com.velvovik.internal.mediation.LoadParams
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.internal.mediation.MediationWaterfall
import com.velvovik.internal.services.RequestScheduler
import com.velvovik.mediation.core.MediationAdListener
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener
import com.velvovik.sdk.base.CASHandler
import com.velvovik.sdk.screen.ScreenAdContentCallback
import kotlin.concurrent.thread

/**
 * One app-open ad: loads it through the waterfall of its format and shows it.
 */
internal open class zz(context: Context?, private val casId: String) : Runnable {

    @JvmField
    val zd = AdContentInfo()

    @JvmField
    var ze: OnAdImpressionListener? = null

    @JvmField
    val zr: MediationAdListener = zv(this)

    // Autoload and autoshow.
    var zb = false
        private set
    var zn = false
        private set

    // The context of the loads, and the Activity given to the last load.
    private var zc: Context? = context
    private var zo: Activity? = null

    // The attempt of the load that waits for the config.
    private var za = 0

    @Volatile
    private var zk: RemoteConfig? = null

    // The waterfall, the formats of its units, and the unit shown.
    private var zw: MediationWaterfall? = null
    private var zq: List<String>? = null
    private var zu: MediationUnit? = null

    fun ze(): Boolean = zw?.getCachedUnit() != null

    fun zd(): ScreenAdContentCallback? = (zr as zv).zf

    fun zr(enabled: Boolean) {
        zb = enabled
        if (enabled && !ze()) zz(null, 0)
    }

    fun zs(enabled: Boolean) {
        zn = enabled
    }

    /**
     * The formats whose units make the waterfall; the first is the format loaded.
     */
    protected open fun zf(): List<String> = listOf("AppOpen")

    fun zz(context: Context?, attempt: Int) {
        val loadContext = context ?: zc ?: return zy(AdError(0, "Context is null"), attempt)
        zc = loadContext
        zo = context as? Activity
        za = attempt
        RequestScheduler.init(loadContext)
        if (zk != null) {
            run()
        } else thread {
            zk = try {
                RemoteConfig.load(casId)
            } catch (e: Exception) {
                null
            }
            CASHandler.post(this)
        }
    }

    // Goes on with the load on the handler once the config is fetched.
    override fun run() {
        val attempt = za
        val config = zk ?: return zy(AdError(6, "The config of $casId could not be loaded"), attempt)
        val formats = zf()
        if (formats != zq) {
            zw?.cancel()
            zw = null
            zq = formats
        }
        val waterfall = zw ?: MediationWaterfall(
            formats.flatMap { config.units(it) }.sortedByDescending { it.request.price }.toTypedArray(),
            true
        ).also { zw = it }
        val format = formats[0]
        waterfall.start(MediationController(format, LoadParams(zc!!, format), config.section(format)) { controller, unit, error ->
            if (unit != null) {
                zr.onAdLoaded(unit.ad!!, controller.price)
                val activity = zo
                if (zn && activity != null) zz(activity, true)
            } else {
                zy(error!!, attempt)
            }
        })
    }

    // A failed load is tried again while autoload is on, up to 3 attempts in all.
    private fun zy(error: AdError, attempt: Int) {
        if (zb && attempt < 2) zz(zo, attempt + 1) else zr.onAdFailedToLoad(error)
    }

    fun zz(activity: Activity?, auto: Boolean) {
        val unit = zw?.getCachedUnit()
        val error = when {
            activity == null -> AdError(11, "Activity is null")
            unit == null -> AdError(1, "Ad not ready")
            else -> {
                zu = unit
                unit.state = 16
                unit.ad!!.show(activity, zr)
                return
            }
        }
        if (!auto) zr.onAdFailedToShow(error)
    }

    // The shown ad was closed: it is destroyed, and loaded again while autoload is on.
    fun zh() {
        zu?.destroy()
        zu = null
        if (zb) zz(null, 0)
    }

    fun zb() {
        zw?.cancel()
    }
}
