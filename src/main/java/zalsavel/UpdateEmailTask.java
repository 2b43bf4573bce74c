package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Changes the user's email and emits TRUE when saved.
 */
public final class UpdateEmailTask implements ObservableOnSubscribe<Object> {
    private final FirebaseUser user;
    private final String email;

    public UpdateEmailTask(FirebaseUser user, String email) {
        this.user = user;
        this.email = email;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) user.updateEmail(email)).addOnCompleteListener(new OnCompleteListener(emitter));
    }
}
