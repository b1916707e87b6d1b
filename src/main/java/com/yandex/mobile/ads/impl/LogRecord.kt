package com.yandex.mobile.ads.impl

/**
 * One record of the log buffer.
 */
data class LogRecord(val time: Long, val type: String, val tag: String, val text: String)
