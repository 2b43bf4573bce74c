package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Signs in with email and password and emits the signed-in user.
 */
public final class PasswordLoginTask implements ObservableOnSubscribe<Object> {
    private final FirebaseAuth auth;
    private final String email;
    private final String password;

    public PasswordLoginTask(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) auth.signInWithEmailAndPassword(email, password)).addOnCompleteListener(new OnCompleteListener(emitter,
                result -> ((AuthResult) result).getUser()));
    }
}
