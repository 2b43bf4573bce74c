package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Signs in to Firebase with the token the Parse server hands the current user (AccountRepositoryImpl.fetchFirebaseToken).
 */
public final class SyncAccountSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public SyncAccountSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        repository.fetchFirebaseToken(emitter);
    }
}
