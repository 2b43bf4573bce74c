/*
 * Maps the auto-dim value onto the window. True clears FLAG_KEEP_SCREEN_ON so the screen may dim,
 * and false sets it. A non-Boolean value makes the cast throw.
 */
package com.zalsavel.mangarock.android.viewer

import android.view.WindowManager
import io.reactivex.functions.Consumer

internal class ViewerActivityAutoDimConsumer(private val activity: ViewerActivity) : Consumer<Any> {

    override fun accept(value: Any) {
        val isAutoDim = value as Boolean
        if (isAutoDim)
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        else
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
