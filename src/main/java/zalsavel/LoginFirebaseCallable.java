/*
 * Stateless Callable, shared through INSTANCE, whose call returns the result of
 * FirebaseUserSync.loginFirebase() unchanged to its caller.
 */
package zalsavel;

import java.util.concurrent.Callable;

final class LoginFirebaseCallable implements Callable {
    public static final LoginFirebaseCallable INSTANCE = new LoginFirebaseCallable();

    public LoginFirebaseCallable() {
    }

    @Override
    public final Object call() {
        return FirebaseUserSync.loginFirebase();
    }
}
