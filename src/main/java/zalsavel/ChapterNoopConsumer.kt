/*
 * An RxJava consumer that accepts any value and does nothing with it.
 */
package zalsavel

import io.reactivex.functions.Consumer

internal object ChapterNoopConsumer : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(o: Any) {

    }
}
