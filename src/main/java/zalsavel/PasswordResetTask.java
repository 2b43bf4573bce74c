package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Sends the password-reset email and emits TRUE once it is sent.
 */
public final class PasswordResetTask implements ObservableOnSubscribe<Object> {
    private final FirebaseAuth auth;
    private final String email;

    public PasswordResetTask(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) auth.sendPasswordResetEmail(email)).addOnCompleteListener(new OnCompleteListener(emitter));
    }
}
