package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Applies a profile change to the user and emits TRUE when saved.
 */
public final class ProfileUpdateTask implements ObservableOnSubscribe<Object> {
    private final FirebaseUser user;
    private final com.google.firebase.auth.UserProfileChangeRequest change;

    public ProfileUpdateTask(FirebaseUser user, com.google.firebase.auth.UserProfileChangeRequest change) {
        this.user = user;
        this.change = change;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) user.updateProfile(change)).addOnCompleteListener(new OnCompleteListener(emitter));
    }
}
