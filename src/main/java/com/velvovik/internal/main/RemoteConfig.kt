/*
 * Parses one casId's mediation config and turns its format sections into waterfall units. Building
 * it registers each listed network's name in NetworkRegistry and files its settings and config
 * objects in arrays indexed by network id. units() then resolves adapters by those ids and
 * prepares each with this config. load blocks on a network read, which is why AppOpenAd calls it
 * from a background thread.
 */
package com.velvovik.internal.main

import com.velvovik.internal.mediation.MediationUnit
import com.velvovik.internal.mediation.NetworkRegistry
import org.json.JSONObject
import java.net.URL

/**
 * The mediation config of one casId.
 */
internal class RemoteConfig(private val json: JSONObject) {

    val primaryAppId: String? = json.optString("primaryAppId").ifEmpty { null }
    val secondaryAppId: String? = json.optString("secondaryAppId").ifEmpty { null }

    // The pending load config and the settings of each network, by network id.
    val networkConfigs = arrayOfNulls<JSONObject>(34)
    val settings = arrayOfNulls<JSONObject>(34)

    /**
     * Keys must be numeric ids from 0 to 33. Any other key throws and fails the constructor. A
     * missing settings or config object stores null.
     */
    init {
        val networks = json.optJSONObject("networks") ?: JSONObject()
        for (key in networks.keys()) {
            val id = key.toInt()
            val network = networks.getJSONObject(key)
            NetworkRegistry.register(id, network.optString("name"))
            settings[id] = network.optJSONObject("settings")
            networkConfigs[id] = network.optJSONObject("config")
        }
    }

    fun section(format: String): JSONObject? = json.optJSONObject(format)

    /**
     * The units of a format, each [network id, unit id, price], on adapters prepared with this
     * config.
     */
    fun units(format: String): List<MediationUnit> {
        // A missing section or units array gives an empty list. Entries keep their order, and an
        // entry whose network has no adapter class is dropped. Units of one network share its
        // cached adapter, which is prepared again for each entry.
        val units = section(format)?.optJSONArray("units") ?: return emptyList()
        return (0 until units.length()).mapNotNull { i ->
            val unit = units.getJSONArray(i)
            NetworkRegistry.getAdapter(unit.getInt(0))?.let { adapter ->
                adapter.prepare(this, null)
                MediationUnit(adapter, adapter.createRequest(unit.getString(1), unit.getDouble(2)))
            }
        }
    }

    companion object {

        fun load(casId: String): RemoteConfig {
            // The velvovik.config system property, when set, replaces the default base, and casId
            // is appended as is.
            val base = System.getProperty("velvovik.config") ?: "https://config.velvovik.com/mediation/"
            return RemoteConfig(JSONObject(URL(base + casId).readText()))
        }
    }
}
