package com.cleversolutions.ads

/**
 * Why an ad failed to load or to show.
 */
class AdError(val code: Int, val message: String) {

    override fun toString(): String = message
}
