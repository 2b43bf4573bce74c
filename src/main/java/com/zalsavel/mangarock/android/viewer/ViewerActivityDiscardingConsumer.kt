/*
 * Rx consumer that accepts any value, null included, and does nothing.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityDiscardingConsumer : Consumer<Any> {
    override fun accept(any: Any?) {}
}
