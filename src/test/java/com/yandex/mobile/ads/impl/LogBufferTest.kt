package com.yandex.mobile.ads.impl

import org.junit.Assert.*
import org.junit.Test

class LogBufferTest {

    @Test
    fun keepsAtMost5001RecordsOnlyWhileSwitchedOn() {
        val buffer = l11.a()
        buffer.a(z01.a, "tag", "off")
        assertTrue(buffer.d().isEmpty())

        a11.a.a(true)
        for (i in 0..5001) buffer.a(z01.b, "tag", "$i")
        a11.a.a(false)
        val records = buffer.d()
        assertEquals(5001, records.size)
        assertEquals(listOf("1", "2"), records.take(2).map { it.d })
        assertEquals("b", records.last().b)
        buffer.c()
        assertTrue(buffer.d().isEmpty())
    }
}
