package com.velvovik.internal.mediation

import com.cleversolutions.ads.AdError
import com.velvovik.mediation.core.MediationAd

/**
 * One unit of a waterfall. State: 1 idle, 10 loading, 15 skipped, 16 shown, 0 loaded or failed.
 */
internal class MediationUnit(val adapter: MediationAdapter, val request: MediationRequest) {

    var state = 1
    var ad: MediationAd? = null
    var loadResult: AdError? = null

    private var host: WaterfallHost? = null

    val loadConfig get() = adapter.loadConfig

    val logTag get() = adapter.logTag

    fun attach(host: WaterfallHost) {
        this.host = host
    }

    fun isAdCached(): Boolean = state == 0 && ad != null

    fun shouldSkip(): Boolean = state == 15

    fun destroy() {
        ad = null
        state = 1
    }

    fun onLoaded(ad: MediationAd) {
        this.ad = ad
        state = 0
        host?.onTaskResult(this, true)
    }

    // With skip the unit is skipped until it is destroyed, and the host is not called.
    fun onError(error: AdError, skip: Boolean) {
        loadResult = error
        if (skip) {
            state = 15
        } else {
            state = 0
            host?.onTaskResult(this, false)
        }
    }
}
