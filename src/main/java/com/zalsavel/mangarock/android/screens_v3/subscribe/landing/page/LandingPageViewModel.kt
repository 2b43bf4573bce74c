package com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page

import android.arch.lifecycle.ViewModel

/**
 * Landing page state that outlives a configuration change: ready lets the first section show
 * without its fade-in, expanded is set once the reveal animation has run.
 */
class LandingPageViewModel : ViewModel() {
    var ready = false
    var expanded = false
}
