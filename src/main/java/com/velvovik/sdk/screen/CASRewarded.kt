package com.velvovik.sdk.screen

import android.app.Activity
import android.content.Context
import com.velvovik.internal.content.screen.zs
import com.velvovik.internal.content.screen.zv
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener
import com.cleversolutions.ads.android.CAS

public class CASRewarded(context: Context?, casId: String) : ScreenAdContent {

    public constructor(casId: String) : this(null, casId)

    private val zz: zs = zs(context, casId)

    override val contentInfo: AdContentInfo
        get() = zz.zd

    override var onImpressionListener: OnAdImpressionListener?
        get() = zz.ze
        set(value) {
            zz.ze = value
        }

    public override var contentCallback: ScreenAdContentCallback?
        get() = zz.zd()
        set(value) {
            (zz.zr as zv).zf = value
        }

    public override fun isLoaded(): Boolean = zz.ze()

    public override fun load(context: Context?) {
        zz.zz(context, 0)
    }

    public override var isAutoloadEnabled: Boolean
        get() = zz.zb
        set(value) {
            zz.zr(value)
        }

    public var isExtraFillInterstitialAdEnabled: Boolean
        get() {
            // Until set on this instance, the value follows the global CAS.settings flag, so later
            // global changes still apply.
            return zz.zzd ?: CAS.settings.getAllowInterstitialAdsWhenVideoCostAreLower()
        }
        set(value) {
            // Once set, this instance no longer follows the global setting.
            zz.zzd = value
        }

    public fun show(activity: Activity?, listener: OnRewardEarnedListener) {
        // The listener and the zze flag are set before zz.zz runs, so each show uses the latest
        // listener and starts with zze false.
        zz.zzb = listener
        zz.zze.set(false)
        zz.zz(activity, false)
    }

    public override fun destroy() {
        zz.zb()
    }
}
