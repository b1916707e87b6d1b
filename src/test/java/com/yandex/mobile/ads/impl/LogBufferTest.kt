/*
 * Checks that the shared LogBuffer drops adds while LogSettings.Buffer is off, and when on keeps
 * at most 5001 records, evicting the oldest, until clear empties it.
 */
package com.yandex.mobile.ads.impl

import org.junit.Assert.*
import org.junit.Test

class LogBufferTest {

    @Test
    fun keepsAtMost5001RecordsOnlyWhileSwitchedOn() {
        val buffer = LogBuffer.getInstance()
        buffer.add(LogType.a, "tag", "off")
        assertTrue(buffer.getRecords().isEmpty())

        LogSettings.Buffer.setEnabled(true)
        // The loop adds 5002 records, "0" to "5001", so "0" is evicted and the list begins at "1".
        for (i in 0..5001) buffer.add(LogType.b, "tag", "$i")
        LogSettings.Buffer.setEnabled(false)
        val records = buffer.getRecords()
        assertEquals(5001, records.size)
        assertEquals(listOf("1", "2"), records.take(2).map { it.text })
        assertEquals("b", records.last().type)
        buffer.clear()
        assertTrue(buffer.getRecords().isEmpty())
    }
}
