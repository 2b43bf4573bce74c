package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import android.view.View

/**
 * Forwards clicks only while the clicked view is fully opaque.
 */
internal class ViewAlphaClickListener(val listener: View.OnClickListener) : View.OnClickListener {
    override fun onClick(v: View) {
        // A threshold just under 1 tolerates float rounding; clicks during a fade are dropped.
        if (v.alpha > 0.99999) {
            listener.onClick(v)
        }
    }

}
