/*
 * Wraps a Runnable as a CASJob that holds the work only weakly. Running or cancelling clears both
 * the reference and the handler, so isJobActive reports false afterwards.
 */
package com.velvovik.internal.threads

import android.os.Handler
import com.velvovik.sdk.base.CASJob
import java.lang.ref.WeakReference

class WeakJob(
    work: Runnable,
    override var jobHandler: Handler?
) : CASJob {

    // The work is held weakly so a pending job does not keep it alive.
    @JvmField
    var workRef: WeakReference<Runnable>? = WeakReference(work)

    override fun cancelJob() {
        val work = workRef?.get()
        if (work != null) {
            // If the work was already collected, only the handler is cleared.
            jobHandler?.removeCallbacks(work)
            workRef = null
        }
        jobHandler = null
    }

    override fun isJobActive(): Boolean {
        return workRef?.get() != null && jobHandler != null
    }

    override fun run() {
        val work = workRef?.get()
        work?.run()
        workRef = null
        jobHandler = null
    }
}
