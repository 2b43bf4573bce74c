/*
 * Stateless RxJava consumer of Booleans, not errors, passing each value to
 * FirebaseUserSync.access$6000 through one shared INSTANCE.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class ErrorLogger2 implements Consumer<Boolean> {
    public static final ErrorLogger2 INSTANCE = new ErrorLogger2();

    public ErrorLogger2() {
    }

    @Override
    public final void accept(final Boolean it) {
        FirebaseUserSync.access$6000(it);
    }
}
