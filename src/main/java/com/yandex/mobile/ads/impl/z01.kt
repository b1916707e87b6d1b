package com.yandex.mobile.ads.impl

/**
 * The types of log records: debug, info, warning, error.
 */
enum class z01 { a, b, c, d }
