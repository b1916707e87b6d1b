package com.yandex.mobile.ads.impl

/**
 * One record of the log buffer.
 */
data class k11(val a: Long, val b: String, val c: String, val d: String)
