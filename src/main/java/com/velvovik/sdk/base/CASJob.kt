package com.velvovik.sdk.base

import android.os.Handler

/**
 * Work posted to a handler, which can be cancelled until it runs.
 */
interface CASJob : Runnable {

    var jobHandler: Handler?

    fun cancelJob()

    fun isJobActive(): Boolean
}
