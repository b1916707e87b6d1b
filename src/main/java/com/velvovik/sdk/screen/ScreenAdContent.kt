/*
 * Describes a full-screen ad as the app sees it: its content info, listeners, autoload switch,
 * load state, and its load and destroy calls.
 */
package com.velvovik.sdk.screen

import android.content.Context
import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.OnAdImpressionListener

interface ScreenAdContent {

    val contentInfo: AdContentInfo

    var onImpressionListener: OnAdImpressionListener?

    var contentCallback: ScreenAdContentCallback?

    var isAutoloadEnabled: Boolean

    fun isLoaded(): Boolean

    fun load(context: Context?)

    fun destroy()
}
