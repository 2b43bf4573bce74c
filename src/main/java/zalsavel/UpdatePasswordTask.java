package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Changes the user's password and emits TRUE when saved.
 */
public final class UpdatePasswordTask implements ObservableOnSubscribe<Object> {
    private final FirebaseUser user;
    private final String password;

    public UpdatePasswordTask(FirebaseUser user, String password) {
        this.user = user;
        this.password = password;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) user.updatePassword(password)).addOnCompleteListener(new OnCompleteListener(emitter));
    }
}
