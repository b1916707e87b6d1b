/*
 * Exposes an app-open ad as ScreenAdContent by forwarding every property and call to one private
 * AppOpenAd built from the context and casId. The secondary constructor passes a null context.
 * Callback reads and writes go through ad.listener. Autoload reads a field, and its writes go
 * through a setter method.
 */
package com.velvovik.sdk.screen

import android.app.Activity
import android.content.Context
import com.velvovik.internal.content.screen.AppOpenAd
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener

public class CASAppOpen(context: Context?, casId: String) : ScreenAdContent {

    public constructor(casId: String) : this(null, casId)

    private val ad = AppOpenAd(context, casId)

    override val contentInfo: AdContentInfo
        get() = ad.contentInfo

    public override var onImpressionListener: OnAdImpressionListener?
        get() = ad.impressionListener
        set(value) {
            ad.impressionListener = value
        }

    public override fun isLoaded(): Boolean = ad.isLoaded()

    public override var contentCallback: ScreenAdContentCallback?
        get() = ad.listener.callback
        set(value) {
            ad.listener.callback = value
        }

    public override fun load(context: Context?) {
        // The given context, possibly null, goes straight through, with 0 always passed as the
        // second argument.
        ad.load(context, 0)
    }

    public override var isAutoloadEnabled: Boolean
        get() = ad.autoload
        set(value) {
            ad.setAutoload(value)
        }

    /**
     * Reads and writes go to separate members, ad.autoshow and ad.setAutoshow.
     */
    public var isAutoshowEnabled: Boolean
        get() = ad.autoshow
        set(value) {
            ad.setAutoshow(value)
        }

    /**
     * A null activity is passed through to ad.show unchanged.
     */
    public fun show(activity: Activity?) {
        // The second argument is always false here.
        ad.show(activity, false)
    }

    public override fun destroy() {
        ad.destroy()
    }
}
