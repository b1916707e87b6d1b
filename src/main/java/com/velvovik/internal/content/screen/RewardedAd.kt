package com.velvovik.internal.content.screen

import android.content.Context
import com.cleversolutions.ads.android.CAS
import com.velvovik.sdk.screen.OnRewardEarnedListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One rewarded ad: its waterfall holds the Rewarded units, and the Interstitial ones while extra
 * fill is on.
 */
internal class RewardedAd(context: Context?, casId: String) : AppOpenAd(context, casId) {

    @JvmField
    var rewardListener: OnRewardEarnedListener? = null

    /**
     * Whether the reward of this show is paid.
     */
    @JvmField
    val rewardPaid = AtomicBoolean()

    /**
     * The extra-fill choice of this instance; null follows CAS.settings.
     */
    @JvmField
    var extraFill: Boolean? = null

    override fun formats(): List<String> =
        if (extraFill ?: CAS.settings.getAllowInterstitialAdsWhenVideoCostAreLower())
            listOf("Rewarded", "Interstitial")
        else
            listOf("Rewarded")
}
