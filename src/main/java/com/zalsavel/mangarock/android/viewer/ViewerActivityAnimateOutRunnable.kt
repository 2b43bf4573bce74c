/*
 * End action for the animateOutId fade, which hides that view and then resets its alpha to 1 so a
 * later reveal starts opaque.
 */
package com.zalsavel.mangarock.android.viewer

import android.view.View

internal class ViewerActivityAnimateOutRunnable(private val listener: ViewerActivityAnimationEndListener) : Runnable {

    override fun run() {
        ViewerActivity.getBinding(listener.activity).animateOutId.visibility = View.GONE
        ViewerActivity.getBinding(listener.activity).animateOutId.alpha = 1f
    }
}
