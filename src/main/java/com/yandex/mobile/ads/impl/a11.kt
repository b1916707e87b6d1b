package com.yandex.mobile.ads.impl

class a11 private constructor() {

    /**
     * Whether the log buffer keeps records; off until switched on.
     */
    object a {

        @Volatile
        private var b = false

        fun a(): Boolean = b

        fun a(enabled: Boolean) {
            b = enabled
        }
    }
}
