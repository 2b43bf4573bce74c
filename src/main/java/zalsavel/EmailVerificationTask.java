/*
 * Turns sending a Firebase email-verification message into an RxJava Observable source: each
 * subscription starts one send and hands the emitter to an OnCompleteListener attached to the
 * resulting task.
 */
package zalsavel;

import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class EmailVerificationTask implements ObservableOnSubscribe<Boolean> {
    private final FirebaseUser user;

    public EmailVerificationTask(FirebaseUser fu) {
        this.user = fu;
    }

    @Override
    public final void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        OnCompleteListener o = new OnCompleteListener(emitter);
        this.user.sendEmailVerification().addOnCompleteListener(o);
    }
}
