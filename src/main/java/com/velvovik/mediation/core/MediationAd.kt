package com.velvovik.mediation.core

import android.app.Activity

/**
 * An ad that a network has loaded.
 */
interface MediationAd {

    val sourceId: Int

    val sourceName: String

    fun show(activity: Activity, listener: MediationAdListener)
}
