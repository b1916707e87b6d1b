/*
 * Holds one walk's floor and minimum priority, read from the format section with 0 as default,
 * together with the price the walk settles on. onUnitSelected records the last chosen unit and its
 * host, which finish reads.
 */
package com.velvovik.internal.mediation

import com.cleversolutions.ads.AdError
import org.json.JSONObject

/**
 * Leads one load through a waterfall and reports its end to onFinish: the cached unit, or the
 * error.
 */
internal class MediationController(
    val logTag: String,
    val mainRequest: LoadParams?,
    format: JSONObject?,
    private val onFinish: (MediationController, MediationUnit?, AdError?) -> Unit
) {

    val floor: Double = format?.optDouble("floor", 0.0) ?: 0.0
    val minPriority: Int = format?.optInt("minPriority") ?: 0

    var price = 0.0
        private set

    private var unit: MediationUnit? = null
    private var host: WaterfallHost? = null

    fun onUnitSelected(unit: MediationUnit, host: WaterfallHost) {
        this.unit = unit
        this.host = host
    }

    fun setPrice(price: Double) {
        this.price = price
    }

    /**
     * A unit cached in the host wins over any error. With nothing cached the error is the last
     * selected unit's loadResult, or No Fill (code 3) when no unit was selected or it holds none.
     */
    fun finish() {
        val cached = host?.getCachedUnit()
        if (cached != null)
            onFinish(this, cached, null)
        else
            onFinish(this, null, unit?.loadResult ?: AdError(3, "No Fill"))
    }
}
