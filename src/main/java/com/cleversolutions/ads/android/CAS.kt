/*
 * Holds the one AdsSettings object that the whole library reads, such as extra fill.
 */
package com.cleversolutions.ads.android

import com.cleversolutions.ads.AdsSettings

object CAS {

    @JvmStatic
    val settings = AdsSettings()
}
