/*
 * Rx consumer that accepts any value, null included, and ignores it.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivitySilentConsumer : Consumer<Any> {
    override fun accept(any: Any?) {}
}
