package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.threads.zs

/**
 * Runs the mediation work on the main looper.
 */
object CASHandler {

    // The job holds the work weakly: the caller keeps it.
    @JvmStatic
    fun post(work: Runnable): CASJob {
        val handler = Handler(Looper.getMainLooper())
        return zs(work, handler).also { handler.post(it) }
    }
}
