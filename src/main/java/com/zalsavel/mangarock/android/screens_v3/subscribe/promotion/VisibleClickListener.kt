package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View

/**
 * Forwards clicks only while the clicked view is visible.
 */
internal class VisibleClickListener(val listener: View.OnClickListener) : View.OnClickListener {
    /**
     * Clicks on an INVISIBLE or GONE view are dropped, not forwarded.
     */
    override fun onClick(v: View) {
        if (v.visibility == View.VISIBLE) {
            listener.onClick(v)
        }
    }

}
