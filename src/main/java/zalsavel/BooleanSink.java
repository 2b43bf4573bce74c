/*
 * A shared consumer whose accept ignores its argument and does nothing.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class BooleanSink implements Consumer {
    public static final BooleanSink instance = new BooleanSink();

    public BooleanSink() {
    }

    @Override
    public final void accept(Object b) {
    }
}
