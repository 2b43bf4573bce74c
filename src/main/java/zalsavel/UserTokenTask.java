package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the signed-in user's ID token (cached unless expired).
 */
public final class UserTokenTask implements ObservableOnSubscribe<Object> {
    private final FirebaseUser user;

    public UserTokenTask(FirebaseUser user) {
        this.user = user;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) user.getIdToken(false)).addOnCompleteListener(new OnCompleteListener(emitter,
                result -> ((com.google.firebase.auth.GetTokenResult) result).getToken()));
    }
}
