package com.yandex.mobile.ads.impl

import kotlin.collections.ArrayDeque

class LogBuffer private constructor() {

    companion object {
        const val d = 0

        private val lock = Any()

        private var instance: LogBuffer? = null

        @JvmStatic
        fun getInstance(): LogBuffer {
            return instance ?: synchronized(lock) {
                instance ?: LogBuffer().also { instance = it }
            }
        }
    }

    /**
     * Guarded by the same lock as the singleton.
     */
    private val records = ArrayDeque<LogRecord>()

    /**
     * Очищает данные буфера
     */
    fun clear() {
        synchronized(lock) {
            records.clear()
        }
    }

    /**
     * Добавляет запись в буфер
     * @param type тип записи
     * @param tag тег для фильтрации
     * @param text текст записи
     */
    fun add(
        type: LogType,
        tag: String,
        text: String,
    ) {
        if (!LogSettings.Buffer.isEnabled()) return

        LogRecord(System.currentTimeMillis(), type.name, tag, text).also { entry ->
            synchronized(lock) {
                // The size is checked before adding, so the buffer peaks at 5001 entries, dropping
                // the oldest first.
                if (records.size > 5_000) {
                    records.removeFirst()
                }
                records.add(entry)
            }
        }
    }

    /**
     * Возвращает список всех записей в буфере
     */
    fun getRecords(): List<LogRecord> = synchronized(lock) { records.toList() }
}
