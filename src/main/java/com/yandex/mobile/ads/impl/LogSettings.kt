package com.yandex.mobile.ads.impl

class LogSettings private constructor() {

    /**
     * Whether the log buffer keeps records; off until switched on.
     */
    object Buffer {

        @Volatile
        private var enabled = false

        fun isEnabled(): Boolean = enabled

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }
    }
}
