/*
 * Consumer that ignores every value. The shared INSTANCE serves as a do-nothing error handler in
 * subscribe calls.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class EmptyConsumer2 implements Consumer {

    public static final EmptyConsumer2 INSTANCE = new EmptyConsumer2();

    public EmptyConsumer2() {}

    @Override
    public final void accept(Object o) {}
}
