/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * FirebaseUserSync.logRegisterError for handling.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class RegisterErrorConsumer implements Consumer {
    public static final RegisterErrorConsumer INSTANCE = new RegisterErrorConsumer();

    public RegisterErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.logRegisterError((Throwable) obj);
    }
}
