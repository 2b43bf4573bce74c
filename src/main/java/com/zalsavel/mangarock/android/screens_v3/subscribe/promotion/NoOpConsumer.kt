/*
 * A singleton Consumer that ignores every value it receives.
 */
package com.zalsavel.mangarock.android.screens_v3.subscribe.promotion

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        // no-op
    }
}
