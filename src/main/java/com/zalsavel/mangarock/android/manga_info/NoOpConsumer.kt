/*
 * A consumer that accepts any value and does nothing with it.
 */
package com.zalsavel.mangarock.android.manga_info

import io.reactivex.functions.Consumer

internal object NoOpConsumer : Consumer<Any> {
    override fun accept(t: Any?) {
        // do nothing
    }
}
