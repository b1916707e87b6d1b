package com.velvovik.sdk

/**
 * The ad loaded now, set by the library.
 */
class AdContentInfo {

    var sourceName: String = ""
        internal set

    var sourceId: Int = 0
        internal set

    /**
     * The price of the ad's unit.
     */
    var revenue: Double = 0.0
        internal set
}
