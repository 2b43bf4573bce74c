/*
 * Rx consumer that discards every value, null included, with no effects.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityIgnoringConsumer : Consumer<Any> {
    override fun accept(any: Any?) {}
}
