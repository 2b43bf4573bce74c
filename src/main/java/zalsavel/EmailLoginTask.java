package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Creates an email/password account and emits the new user, wrapped in an Optional.
 */
public final class EmailLoginTask implements ObservableOnSubscribe<Object> {
    private final FirebaseAuth auth;
    private final String email;
    private final String password;

    public EmailLoginTask(FirebaseAuth auth, String email, String password) {
        this.auth = auth;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) auth.createUserWithEmailAndPassword(email, password)).addOnCompleteListener(new OnCompleteListener(emitter,
                result -> Optional.of(((AuthResult) result).getUser())));
    }
}
