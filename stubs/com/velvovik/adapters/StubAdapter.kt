/*
 * Stand-in for an ad network's SDK and its adapter: the real networks' SDKs can't be had here.
 * A load answers on the handler: it fails while the adapter has no app id, fails with No Fill
 * when the network's settings say "fill": 0, answers a bid ad when they say "bidding": 1, else
 * an ad. Showing an ad reports it shown, rewarded and closed, in that order, with no UI.
 */
package com.velvovik.adapters

import android.app.Activity
import com.cleversolutions.ads.AdError
import com.velvovik.internal.mediation.MediationAdapter
import com.velvovik.internal.mediation.MediationRequest
import com.velvovik.internal.mediation.NetworkRegistry
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAdBid
import com.velvovik.mediation.core.MediationAdListener
import com.velvovik.sdk.base.CASHandler

internal class StubAdapter : MediationAdapter() {

    override fun createRequest(unitId: String, price: Double): MediationRequest =
        object : MediationRequest(unitId, price), Runnable {
            override fun load() {
                CASHandler.post(this)
            }

            override fun run() {
                val name = NetworkRegistry.get(networkId).name
                when {
                    getAppId().isEmpty() -> onAdFailedToLoad(AdError(7, "No app id"))
                    getIntParameter("fill", 1) == 0 -> onAdFailedToLoad(AdError(3, "No Fill"))
                    getIntParameter("bidding", 0) == 1 -> onAdLoaded(Bid(networkId, name))
                    else -> onAdLoaded(Ad(networkId, name))
                }
            }
        }

    private open class Ad(override val sourceId: Int, override val sourceName: String) : MediationAd {

        override fun show(activity: Activity, listener: MediationAdListener) {
            listener.onAdShowed()
            listener.onUserEarnedReward()
            listener.onAdClosed()
        }
    }

    private class Bid(sourceId: Int, sourceName: String) : Ad(sourceId, sourceName), MediationAdBid
}
