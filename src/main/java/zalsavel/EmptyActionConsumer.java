/*
 * A shared, stateless Consumer that ignores each value; WebViewPageSource uses INSTANCE as its
 * onNext handler.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EmptyActionConsumer implements Consumer<Object> {
    public static final EmptyActionConsumer INSTANCE = new EmptyActionConsumer();

    public EmptyActionConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
