/*
 * Opens the subscribe membership screen on click, passing the fragment's start origin and a fixed
 * source tag.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.view.View
import com.zalsavel.mangarock.android.screens_v3.subscribe.SubscribeMembershipActivity

internal class MembershipClickListener(private val fragment: LandingPageFragment) : View.OnClickListener {
    @Override
    override fun onClick(v: View) {
        SubscribeMembershipActivity.SubscribeLauncher.start(v.context, fragment.startFrom, SOURCE)
    }

    companion object {
        /**
         * The same tag is sent with every launch from this listener.
         */
        const val SOURCE = "membership_landing_page"
    }
}
