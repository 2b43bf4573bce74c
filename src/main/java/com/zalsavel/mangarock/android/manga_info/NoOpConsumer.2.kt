/*
 * Singleton Consumer that accepts any value and ignores it.
 */
package com.zalsavel.mangarock.android.manga_info

import io.reactivex.functions.Consumer

object NoOpConsumer : Consumer<Any> {
    override fun accept(i: Any) {}
}
