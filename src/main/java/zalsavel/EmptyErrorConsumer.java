/*
 * A Consumer that ignores what it receives; WebViewPageSource passes INSTANCE as its error
 * handler, so errors are dropped.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EmptyErrorConsumer implements Consumer<Object> {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    public EmptyErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
