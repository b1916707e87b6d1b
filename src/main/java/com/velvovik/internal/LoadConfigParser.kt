/*
 * Builds a LoadConfig from a network's config object, with priority 0 when absent.
 */
package com.velvovik.internal

import org.json.JSONObject

internal object LoadConfigParser {

    fun parse(config: JSONObject): LoadConfig = LoadConfig(config.optInt("priority"), config)
}
