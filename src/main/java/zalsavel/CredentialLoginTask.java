package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Links a provider credential to the given user and emits the linked user.
 */
public final class CredentialLoginTask implements ObservableOnSubscribe<Object> {
    private final FirebaseUser user;
    private final AuthCredential credential;

    public CredentialLoginTask(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) user.linkWithCredential(credential)).addOnCompleteListener(new OnCompleteListener(emitter,
                result -> ((AuthResult) result).getUser()));
    }
}
