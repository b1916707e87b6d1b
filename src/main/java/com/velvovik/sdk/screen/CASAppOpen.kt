package com.velvovik.sdk.screen

import android.app.Activity
import android.content.Context
import com.velvovik.internal.content.screen.zv
import com.velvovik.internal.content.screen.zz
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener

public class CASAppOpen(context: Context?, casId: String) : ScreenAdContent {

    /**
     * Without a context, one can still be passed later to load.
     */
    public constructor(casId: String) : this(null, casId)

    private val zz: zz = zz(context, casId)

    override val contentInfo: AdContentInfo
        get() = zz.zd

    public override var onImpressionListener: OnAdImpressionListener?
        get() = zz.ze
        set(value) {
            zz.ze = value
        }

    public override fun isLoaded(): Boolean = zz.ze()

    /**
     * The setter stores the callback on zz.zr, so zz.zr must be a zv or the cast throws.
     */
    public override var contentCallback: ScreenAdContentCallback?
        get() = zz.zd()
        set(value) {
            (zz.zr as zv).zf = value
        }

    public override fun load(context: Context?) {
        zz.zz(context, 0)
    }

    public override var isAutoloadEnabled: Boolean
        get() = zz.zb
        set(value) {
            zz.zr(value)
        }

    /**
     * Reads and writes go to separate members, zz.zn and zz.zs.
     */
    public var isAutoshowEnabled: Boolean
        get() = zz.zn
        set(value) {
            zz.zs(value)
        }

    /**
     * A null activity is passed through to zz.zz unchanged.
     */
    public fun show(activity: Activity?) {
        zz.zz(activity, false)
    }

    public override fun destroy() {
        zz.zb()
    }
}
