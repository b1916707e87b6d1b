package com.velvovik.internal.mediation

import com.cleversolutions.ads.AdError
import com.velvovik.mediation.core.MediationAd

/**
 * One network's request for one unit; the network reports its result back through it.
 */
internal abstract class MediationRequest(val unitId: String, val price: Double) {

    var params: LoadParams? = null
        private set

    private var unit: MediationUnit? = null

    fun setRequest(params: LoadParams) {
        this.params = params
    }

    fun setCallback(unit: MediationUnit) {
        this.unit = unit
    }

    abstract fun load()

    // A result that comes after the unit's load was destroyed is dropped.
    private val loadingUnit get() = unit?.takeIf { it.state == 10 }

    fun onAdLoaded(ad: MediationAd) {
        loadingUnit?.onLoaded(ad)
    }

    fun onAdFailedToLoad(error: AdError) {
        loadingUnit?.onError(error, false)
    }
}
