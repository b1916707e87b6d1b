package com.yandex.mobile.ads.impl

/**
 * The types of log records: debug, info, warning, error.
 */
enum class LogType { a, b, c, d }
