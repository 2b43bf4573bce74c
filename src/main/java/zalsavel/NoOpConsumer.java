/*
 * Consumer that ignores every item, shared through INSTANCE. The adapter uses it to drop errors
 * from each row's favourite-status subscription.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {
    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    public NoOpConsumer() {
    }

    @Override
    public final void accept(Object o) {
        // Empty
    }
}
