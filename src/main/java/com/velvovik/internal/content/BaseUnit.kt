/*
 * Holds an id, a load config and adapter settings, and reads typed parameters from the load config
 * under its lock.
 */
package com.velvovik.internal.content

import com.velvovik.internal.LoadConfig
import com.velvovik.internal.mediation.AdapterSettings
import org.json.JSONObject

internal abstract class BaseUnit(val id: String) {

    val lock = Any()

    var loadConfig = LoadConfig(0, JSONObject())

    var settings: AdapterSettings? = null

    open val logTag: String
        get() = id

    /**
     * The unit's own parameters: those of its load config.
     */
    open fun getParameter(key: String): Any? = synchronized(lock) { loadConfig.params.opt(key) }

    fun getStrParameter(key: String): String? = getParameter(key)?.toString()

    /**
     * Parses the value's text, so 5 and "5" give 5, while 5.0, "abc" or a missing key give the
     * default.
     */
    fun getIntParameter(key: String, default: Int): Int =
        getParameter(key)?.toString()?.toIntOrNull() ?: default
}
