package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Links a credential to the user and emits TRUE when linked.
 */
public final class LinkCredentialTask implements ObservableOnSubscribe<Object> {
    private final FirebaseUser user;
    private final AuthCredential credential;

    public LinkCredentialTask(FirebaseUser user, AuthCredential credential) {
        this.user = user;
        this.credential = credential;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) user.linkWithCredential(credential)).addOnCompleteListener(new OnCompleteListener(emitter));
    }
}
