/*
 * Logs a webtoon revert error at info level. Any value that is not a Throwable makes the cast
 * throw.
 */
package com.zalsavel.mangarock.android.viewer

import io.reactivex.functions.Consumer

internal object ViewerActivityRevertErrorConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        val e = value as Throwable
        ViewerActivity.logger.info("revert webtoon error: $e")
    }
}
