/*
 * Consumer whose accept ignores its argument; the shared INSTANCE serves wherever a stream's
 * values or errors are to be dropped.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer<T> implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object t) {
    }
}
