package com.velvovik.internal.mediation

import org.json.JSONObject

/**
 * The settings of one network in the remote config.
 */
internal class AdapterSettings(private val params: JSONObject) {

    fun getParameter(key: String): Any? = params.opt(key)
}
