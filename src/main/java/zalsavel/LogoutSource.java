package zalsavel;

import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Logs the current user out of Parse.
 */
public final class LogoutSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public LogoutSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        ParseUser.logOut();
        emitter.onNext(true);
        emitter.onComplete();
    }
}
