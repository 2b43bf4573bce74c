package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Whether a Parse user is signed in.
 */
public final class LoginStatusSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public LoginStatusSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(repository.isSignedIn());
        emitter.onComplete();
    }
}
