/*
 * A consumer that ignores every value it receives and does nothing in response.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityNoOpConsumer14 : Consumer<Any> {
    override fun accept(t: Any) {
    }
}
