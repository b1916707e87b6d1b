package com.velvovik.internal.content.screen

import android.content.Context
import com.cleversolutions.ads.android.CAS
import com.velvovik.sdk.screen.OnRewardEarnedListener
import java.util.concurrent.atomic.AtomicBoolean

/**
 * One rewarded ad: its waterfall holds the Rewarded units, and the Interstitial ones while extra
 * fill is on.
 */
internal class zs(context: Context?, casId: String) : zz(context, casId) {

    @JvmField
    var zzb: OnRewardEarnedListener? = null

    /**
     * Whether the reward of this show is paid.
     */
    @JvmField
    val zze = AtomicBoolean()

    /**
     * The extra-fill choice of this instance; null follows CAS.settings.
     */
    @JvmField
    var zzd: Boolean? = null

    override fun zf(): List<String> =
        if (zzd ?: CAS.settings.getAllowInterstitialAdsWhenVideoCostAreLower())
            listOf("Rewarded", "Interstitial")
        else
            listOf("Rewarded")
}
