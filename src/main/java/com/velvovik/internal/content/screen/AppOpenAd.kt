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
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener
import com.velvovik.sdk.base.CASHandler
import kotlin.concurrent.thread

/**
 * One app-open ad: loads it through the waterfall of its format and shows it.
 */
internal open class AppOpenAd(context: Context?, private val casId: String) : Runnable {

    @JvmField
    val contentInfo = AdContentInfo()

    @JvmField
    var impressionListener: OnAdImpressionListener? = null

    @JvmField
    val listener = AdEventRelay(this)

    var autoload = false
        private set
    var autoshow = false
        private set

    // The context of the loads, and the Activity given to the last load.
    private var context: Context? = context
    private var activity: Activity? = null

    // The attempt of the load that waits for the config.
    private var attempt = 0

    @Volatile
    private var config: RemoteConfig? = null

    // The waterfall, the formats of its units, and the unit shown.
    private var waterfall: MediationWaterfall? = null
    private var waterfallFormats: List<String>? = null
    private var shownUnit: MediationUnit? = null

    fun isLoaded(): Boolean = waterfall?.getCachedUnit() != null

    fun setAutoload(enabled: Boolean) {
        autoload = enabled
        if (enabled && !isLoaded()) load(null, 0)
    }

    fun setAutoshow(enabled: Boolean) {
        autoshow = enabled
    }

    /**
     * The formats whose units make the waterfall; the first is the format loaded.
     */
    protected open fun formats(): List<String> = listOf("AppOpen")

    fun load(context: Context?, attempt: Int) {
        val loadContext = context ?: this.context ?: return onLoadFailed(AdError(0, "Context is null"), attempt)
        this.context = loadContext
        activity = context as? Activity
        this.attempt = attempt
        RequestScheduler.init(loadContext)
        if (config != null) {
            run()
        } else thread {
            config = try {
                RemoteConfig.load(casId)
            } catch (e: Exception) {
                null
            }
            CASHandler.post(this)
        }
    }

    // Goes on with the load on the handler once the config is fetched.
    override fun run() {
        val attempt = this.attempt
        val config = this.config ?: return onLoadFailed(AdError(6, "The config of $casId could not be loaded"), attempt)
        val formats = formats()
        if (formats != waterfallFormats) {
            waterfall?.cancel()
            waterfall = null
            waterfallFormats = formats
        }
        val waterfall = this.waterfall ?: MediationWaterfall(
            formats.flatMap { config.units(it) }.sortedByDescending { it.request.price }.toTypedArray(),
            true
        ).also { this.waterfall = it }
        val format = formats[0]
        waterfall.start(MediationController(format, LoadParams(context!!, format), config.section(format)) { controller, unit, error ->
            if (unit != null) {
                listener.onAdLoaded(unit.ad!!, controller.price)
                val activity = this.activity
                if (autoshow && activity != null) show(activity, true)
            } else {
                onLoadFailed(error!!, attempt)
            }
        })
    }

    // A failed load is tried again while autoload is on, up to 3 attempts in all.
    private fun onLoadFailed(error: AdError, attempt: Int) {
        if (autoload && attempt < 2) load(activity, attempt + 1) else listener.onAdFailedToLoad(error)
    }

    fun show(activity: Activity?, auto: Boolean) {
        val unit = waterfall?.getCachedUnit()
        val error = when {
            activity == null -> AdError(11, "Activity is null")
            unit == null -> AdError(1, "Ad not ready")
            else -> {
                shownUnit = unit
                unit.state = 16
                unit.ad!!.show(activity, listener)
                return
            }
        }
        if (!auto) listener.onAdFailedToShow(error)
    }

    // The shown ad was closed: it is destroyed, and loaded again while autoload is on.
    fun onClosed() {
        shownUnit?.destroy()
        shownUnit = null
        if (autoload) load(null, 0)
    }

    fun destroy() {
        waterfall?.cancel()
    }
}
