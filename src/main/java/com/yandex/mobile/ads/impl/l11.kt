package com.yandex.mobile.ads.impl

import kotlin.collections.ArrayDeque

class l11 private constructor() {

    companion object {
        const val d = 0

        private val c = Any()

        private var b: l11? = null

        @JvmStatic
        fun a(): l11 {
            return b ?: synchronized(c) {
                b ?: l11().also { b = it }
            }
        }
    }

    /**
     * Guarded by the same lock c as the singleton.
     */
    private val a = ArrayDeque<k11>()

    /**
     * Очищает данные буфера
     */
    fun c() {
        synchronized(c) {
            a.clear()
        }
    }

    /**
     * Добавляет запись в буфер
     * @param type тип записи
     * @param tag тег для фильтрации
     * @param text текст записи
     */
    fun a(
        type: z01,
        tag: String,
        text: String,
    ) {
        // Nothing is buffered while a11.a.a() is false.
        if (!a11.a.a()) return

        k11(System.currentTimeMillis(), type.name, tag, text).also { entry ->
            synchronized(c) {
                // The size is checked before adding, so the buffer peaks at 5001 entries, dropping
                // the oldest first.
                if (a.size > 5_000) {
                    a.removeFirst()
                }
                a.add(entry)
            }
        }
    }

    /**
     * Возвращает список всех записей в буфере
     */
    fun d(): List<k11> = synchronized(c) { a.toList() }
}
