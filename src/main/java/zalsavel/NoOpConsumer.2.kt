/*
 * A Consumer that accepts and discards any value, null included.
 */
package zalsavel

import io.reactivex.functions.Consumer
import kotlin.Unit

internal object NoOpConsumer : Consumer<Any> {
    override fun accept(ignored: Any?) = Unit
}
