/*
 * Reloads the landing page when the error view's retry action is clicked.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View

internal class RetryClickListener(private val parent: ErrorConsumer) : View.OnClickListener {

    @Override
    override fun onClick(v: View?) {
        LandingPageFragment.reload(parent.fragment)
    }
}
