/*
 * Checks that CASHandler.post runs its Runnable once on the main looper and returns a job that
 * goes inactive after running. It also checks that neither a cancelled job nor one whose weak work
 * reference was cleared runs its work.
 */
package com.velvovik.sdk.base

import android.os.Looper
import com.velvovik.internal.threads.WeakJob
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CASHandlerTest {

    @Test
    fun postedWorkRunsOnceOnTheMainLooperUnlessCancelledOrCollected() {
        val loopers = ArrayList<Looper?>()
        val work = Runnable { loopers.add(Looper.myLooper()) }
        val job = CASHandler.post(work)
        assertTrue(job.isJobActive())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(Looper.getMainLooper()), loopers)
        assertFalse(job.isJobActive())
        // Running the finished job by hand must not call the work again, so the count stays at
        // one.
        job.run()
        assertEquals(1, loopers.size)

        val cancelled = CASHandler.post(work)
        cancelled.cancelJob()
        assertFalse(cancelled.isJobActive())
        (CASHandler.post(work) as WeakJob).workRef!!.clear()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, loopers.size)
    }
}
