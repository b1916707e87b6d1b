/*
 * Exposes a rewarded ad as ScreenAdContent by forwarding calls and properties to one private
 * RewardedAd built from the context and casId. Beyond the shared members, it adds an extra-fill
 * toggle that falls back to a global CAS setting. It also adds a show method that takes a reward
 * listener.
 */
package com.velvovik.sdk.screen

import android.app.Activity
import android.content.Context
import com.velvovik.internal.content.screen.RewardedAd
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener
import com.cleversolutions.ads.android.CAS

public class CASRewarded(context: Context?, casId: String) : ScreenAdContent {

    /**
     * Builds the ad with a null context.
     */
    public constructor(casId: String) : this(null, casId)

    private val ad = RewardedAd(context, casId)

    override val contentInfo: AdContentInfo
        get() = ad.contentInfo

    override var onImpressionListener: OnAdImpressionListener?
        get() = ad.impressionListener
        set(value) {
            ad.impressionListener = value
        }

    public override var contentCallback: ScreenAdContentCallback?
        get() = ad.listener.callback
        set(value) {
            ad.listener.callback = value
        }

    public override fun isLoaded(): Boolean = ad.isLoaded()

    public override fun load(context: Context?) {
        // The context, possibly null, is passed with 0 as the second argument.
        ad.load(context, 0)
    }

    public override var isAutoloadEnabled: Boolean
        get() = ad.autoload
        set(value) {
            ad.setAutoload(value)
        }

    public var isExtraFillInterstitialAdEnabled: Boolean
        get() {
            // Whenever ad.extraFill is null, the getter returns the global CAS.settings value
            // instead. A non-null stored value is returned as is.
            return ad.extraFill ?: CAS.settings.getAllowInterstitialAdsWhenVideoCostAreLower()
        }
        set(value) {
            ad.extraFill = value
        }

    public fun show(activity: Activity?, listener: OnRewardEarnedListener) {
        // The listener and the rewardPaid flag are set before ad.show runs, so each show uses the
        // latest listener and starts with rewardPaid false.
        ad.rewardListener = listener
        ad.rewardPaid.set(false)
        ad.show(activity, false)
    }

    public override fun destroy() {
        ad.destroy()
    }
}
