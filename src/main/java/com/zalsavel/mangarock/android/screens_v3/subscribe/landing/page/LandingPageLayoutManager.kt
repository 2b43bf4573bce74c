package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.content.Context
import android.support.v7.widget.LinearLayoutManager

/**
 * Vertical list of the landing page sections. spacing is the top offset the reveal keeps for the
 * first item: 8dp rounded to whole pixels.
 */
class LandingPageLayoutManager(context: Context) : LinearLayoutManager(context) {
    val spacing = (context.resources.displayMetrics.density * 8 + 0.5).toInt()
}
