package zalsavel

/**
 * Used as the error handler, so errors from the subject are ignored.
 */
object NoOpConsumer: Consumer2<Any> {
    override fun accept(bool: Any?) {
    }
}
