package com.velvovik.internal.threads

import android.os.Handler
import com.velvovik.internal.zx
import com.velvovik.sdk.base.CASJob
import java.lang.ref.WeakReference

/**
 * Runs the wrapped work once on its handler; a job whose work has already been collected does
 * nothing when run.
 */
class zs(
    work: Runnable,
    override var jobHandler: Handler?
) : CASJob {

    // The work is held weakly so a pending job does not keep it alive.
    @JvmField
    val zr = zx(WeakReference(work))

    override fun cancelJob() {
        val work = zr.zz?.get() as Runnable?
        if (work != null) {
            // Callbacks are removed only while the work is still reachable.
            jobHandler?.removeCallbacks(work)
            zr.zz = null
        }
        jobHandler = null
    }

    override fun isJobActive(): Boolean {
        return zr.zz?.get() as Runnable? != null && jobHandler != null
    }

    override fun run() {
        val work = zr.zz?.get() as Runnable?
        work?.run()
        // Clearing both fields after running makes isJobActive report false.
        zr.zz = null
        jobHandler = null
    }
}
