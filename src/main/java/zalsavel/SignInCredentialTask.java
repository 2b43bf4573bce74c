package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Signs in with a provider credential and emits the signed-in user.
 */
public final class SignInCredentialTask implements ObservableOnSubscribe<Object> {
    private final FirebaseAuth auth;
    private final AuthCredential credential;

    public SignInCredentialTask(FirebaseAuth auth, AuthCredential credential) {
        this.auth = auth;
        this.credential = credential;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) auth.signInWithCredential(credential)).addOnCompleteListener(new OnCompleteListener(emitter,
                result -> ((AuthResult) result).getUser()));
    }
}
