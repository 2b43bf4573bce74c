package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View

/**
 * The 0.99999 threshold lets an alpha that float rounding left just under 1 still pass.
 */
internal class AlphaGuardClickListener(private val listener: View.OnClickListener) : View.OnClickListener {

    @Override
    override fun onClick(v: View) {
        // Only forward clicks once the view is fully visible
        if (v.alpha > 0.99999) {
            listener.onClick(v)
        }
    }
}
