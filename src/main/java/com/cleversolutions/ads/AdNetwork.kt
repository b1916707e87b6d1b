/*
 * Gives apps a mediation network's display name by its network id.
 */
package com.cleversolutions.ads

import com.velvovik.internal.mediation.NetworkRegistry

object AdNetwork {

    /**
     * Falls back to Network<id> when no name is registered or the id is outside 0 to 33.
     */
    @JvmStatic
    fun getDisplayName(id: Int): String = NetworkRegistry.get(id).name
}
