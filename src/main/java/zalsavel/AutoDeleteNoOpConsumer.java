/*
 * Discards the Boolean from the save in checkAutoDeleteData; one stateless shared INSTANCE serves
 * every call.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class AutoDeleteNoOpConsumer implements Consumer<Boolean> {

    public static final AutoDeleteNoOpConsumer INSTANCE = new AutoDeleteNoOpConsumer();

    @Override
    public final void accept(Boolean value) {
    }
}
