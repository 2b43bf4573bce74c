package zalsavel;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the sign-in providers registered for an email.
 */
public final class FetchProvidersTask implements ObservableOnSubscribe<Object> {
    private final FirebaseAuth auth;
    private final String email;

    public FetchProvidersTask(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        ((Task) auth.fetchProvidersForEmail(email)).addOnCompleteListener(new OnCompleteListener(emitter,
                result -> ((com.google.firebase.auth.ProviderQueryResult) result).getProviders()));
    }
}
