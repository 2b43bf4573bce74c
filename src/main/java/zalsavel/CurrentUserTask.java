package zalsavel;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the signed-in user; signed out, it completes without a value.
 */
public final class CurrentUserTask implements ObservableOnSubscribe<Object> {
    private final FirebaseAuth auth;

    public CurrentUserTask(FirebaseAuth auth) {
        this.auth = auth;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            emitter.onNext(user);
        }
        emitter.onComplete();
    }
}
