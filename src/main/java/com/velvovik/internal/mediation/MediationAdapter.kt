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
        // The adapter's own parameters take precedence over those of its settings.
        return super.getParameter(key) ?: ad?.getParameter(key)
    }

    fun prepare(params: RemoteConfig?, adRequest: AdapterSettings?) {
        // Apply the pending remote config of this network only once
        if (params != null && networkId < params.networkConfigs.size) {
            params.networkConfigs[networkId]?.let {
                synchronized(lock) {
                    loadConfig = LoadConfigParser.parse(it)
                }
                // Cleared after parsing so later prepare calls do not parse it again.
                params.networkConfigs[networkId] = null
            }
        }

        if (ad == null)
            // Existing settings are kept. A passed adRequest is preferred over building new ones.
            ad = adRequest ?: AdapterSettingsBuilder(params, NetworkRegistry.get(networkId)).settings

        // Resolved only once. An empty result is tried again on the next prepare. Order:
        // network-specific source, then "appid", then "".
        if (appId.isEmpty()) {
            appId = when (networkId) {
                0 -> params?.primaryAppId
                1 -> getStrParameter("ApplicationID")
                4 -> getStrParameter("GameID")
                5 -> params?.secondaryAppId
                10 -> getStrParameter("AccountID")
                else -> null
            } ?: getStrParameter("appid") ?: ""
        }
    }

    final override val logTag: String
        get() {
            val adapterName = adapterName
            return (adapterName ?: (NetworkRegistry.get(networkId).name + "Adapter")) +
                    if (initState == 10) " > Initialization" else ""
        }

    fun updateHybridFlow() {
        if (hybridFlow) {
            // Once false it stays false, because it is checked again only while true. The listed
            // networks default to 1 when the parameter is absent.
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
