/*
 * Picks a network's settings from the remote config by network id, or an empty object when the
 * config or its entry is missing.
 */
package com.velvovik.internal.content

import com.velvovik.internal.main.RemoteConfig
import com.velvovik.internal.mediation.AdapterSettings
import com.velvovik.internal.mediation.NetworkInfo
import org.json.JSONObject

internal class AdapterSettingsBuilder(config: RemoteConfig?, network: NetworkInfo) {

    val settings = AdapterSettings(config?.settings?.get(network.id) ?: JSONObject())
}
