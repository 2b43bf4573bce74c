package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import zalsavel.Consumer2

/**
 * Accepts and ignores any value, including null.
 */
internal object NoOpConsumer : Consumer2<Any> {
    override fun accept(t: Any?) {
        // no-op
    }
}
