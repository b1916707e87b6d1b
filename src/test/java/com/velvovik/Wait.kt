package com.velvovik

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until done holds, while the config is fetched off the main thread.
 */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
}
