/*
 * Rx consumer that ignores every value, null included, and has no effects.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityNoOpConsumer : Consumer<Any> {
    override fun accept(any: Any?) {}
}
