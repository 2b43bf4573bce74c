/*
 * Rx consumer whose accept ignores every value, null included, without effects.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityEmptyConsumer : Consumer<Any> {
    override fun accept(any: Any?) {}
}
