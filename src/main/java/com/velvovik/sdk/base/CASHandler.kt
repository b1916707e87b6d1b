package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.threads.WeakJob

/**
 * Runs the mediation work on the main looper.
 */
object CASHandler {

    // The job holds the work weakly: the caller keeps it.
    @JvmStatic
    fun post(work: Runnable): CASJob {
        val handler = Handler(Looper.getMainLooper())
        return WeakJob(work, handler).also { handler.post(it) }
    }
}
