package zalsavel;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.Emitter;

/**
 * Told when the Firebase custom-token sign-in ends (AccountRepositoryImpl.onFirebaseSignIn).
 */
public final class FirebaseSignInListener implements OnCompleteListener<AuthResult> {
    private final Emitter<Boolean> emitter;

    private FirebaseSignInListener(Emitter<Boolean> emitter) {
        this.emitter = emitter;
    }

    public static FirebaseSignInListener create(Emitter<Boolean> emitter) {
        return new FirebaseSignInListener(emitter);
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        AccountRepositoryImpl.onFirebaseSignIn(emitter, task);
    }
}
