/*
 * A stateless Consumer whose accept does nothing; INSTANCE lets callers share one object.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EmptyConsumer implements Consumer<Object> {
    public static final EmptyConsumer INSTANCE = new EmptyConsumer();

    public EmptyConsumer() {
    }

    @Override
    public final void accept(Object obj) {
    }
}
