/*
 * Prepares one network adapter for mediation. prepare takes this network's pending remote load
 * config, attaches settings and works out the app id. Parameter lookups then go from the adapter's
 * own values to those settings. getAppId returns an empty string until prepare has found an id.
 */
package com.velvovik.internal.mediation

import com.cleversolutions.ads.AdError
import com.velvovik.internal.LoadConfigParser
import com.velvovik.internal.content.AdapterSettingsBuilder
import com.velvovik.internal.content.BaseUnit
import com.velvovik.internal.main.RemoteConfig

internal abstract class MediationAdapter : BaseUnit("") {

    var lastError: AdError? = null
    var hybridFlow = true

    var networkId: Int = 33

    @Volatile
    var initState: Int = 1

    private var adapterName: String? = null
    private var appId: String = ""

    final override fun getParameter(key: String): Any? {
        // The settings are asked only when the base lookup gives null, so the adapter's own
        // parameters override them.
        return super.getParameter(key) ?: settings?.getParameter(key)
    }

    fun prepare(config: RemoteConfig?, settings: AdapterSettings?) {
        // Apply the pending remote config of this network only once
        if (config != null && networkId < config.networkConfigs.size) {
            config.networkConfigs[networkId]?.let {
                synchronized(lock) {
                    loadConfig = LoadConfigParser.parse(it)
                }
                // Clearing the slot means a second prepare call with the same config object leaves
                // loadConfig as it is.
                config.networkConfigs[networkId] = null
            }
        }

        if (this.settings == null)
            // Existing settings are kept. Passed settings are preferred over building new ones.
            this.settings = settings ?: AdapterSettingsBuilder(config, NetworkRegistry.get(networkId)).settings

        // The id is worked out once. For example, network 4 reads "GameID"; if that is null it
        // falls back to "appid", and then to an empty string.
        if (appId.isEmpty()) {
            appId = when (networkId) {
                0 -> config?.primaryAppId
                1 -> getStrParameter("ApplicationID")
                4 -> getStrParameter("GameID")
                5 -> config?.secondaryAppId
                10 -> getStrParameter("AccountID")
                else -> null
            } ?: getStrParameter("appid") ?: ""
        }
    }

    final override val logTag: String
        get() {
            val adapterName = adapterName
            // With no adapter name set and initState 10, the tag is the registry name plus
            // "Adapter > Initialization".
            return (adapterName ?: (NetworkRegistry.get(networkId).name + "Adapter")) +
                    if (initState == 10) " > Initialization" else ""
        }

    fun updateHybridFlow() {
        if (hybridFlow) {
            // The default is 1 for the listed networks and 0 for the rest, and only 1 turns the
            // flow on. The parameter is read only while hybridFlow is true, so once it turns false
            // it stays false.
            hybridFlow = getIntParameter(
                "hybrid_flow", when (networkId) {
                    0, 1, 3, 11, 19, 24, 14, 15 -> 1

                    else -> 0
                }) == 1
        }
    }

    fun getAppId(): String = appId

    /**
     * Creates this network's request for one unit.
     */
    abstract fun createRequest(unitId: String, price: Double): MediationRequest

    fun setAdapterName(adapterName: String?) {
        this.adapterName = adapterName
    }
}
