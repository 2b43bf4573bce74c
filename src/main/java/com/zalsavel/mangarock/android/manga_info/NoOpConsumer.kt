package com.zalsavel.mangarock.android.manga_info

import zalsavel.ValueConsumer

/**
 * A consumer that discards every value, null included.
 */
internal object NoOpConsumer : ValueConsumer<Any> {
    override fun accept(t: Any?) {
        // do nothing
    }
}
