package com.velvovik.internal

import org.json.JSONObject

/**
 * How a network takes part in mediation: its priority and its own parameters.
 */
internal class LoadConfig(val priority: Int, val params: JSONObject)
