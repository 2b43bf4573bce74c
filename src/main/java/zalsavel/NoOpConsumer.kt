/*
 * Accepts and ignores any value. bind uses it as the error callback of the favorite-event
 * subscription.
 */
package zalsavel

import io.reactivex.functions.Consumer

object NoOpConsumer: Consumer<Any> {
    override fun accept(bool: Any?) {
    }
}
