/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Throwable and passes it to
 * FirebaseUserSync.logLoginError.
 */
package zalsavel;

import io.reactivex.functions.Consumer;

final class LoginErrorConsumer implements Consumer {
    public static final LoginErrorConsumer INSTANCE = new LoginErrorConsumer();

    public LoginErrorConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        FirebaseUserSync.logLoginError((Throwable) obj);
    }
}
