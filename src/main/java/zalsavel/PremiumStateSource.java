package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Sets the premium flag on the server for this device (AccountRepositoryImpl.syncAndroidPremium).
 */
public final class PremiumStateSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public PremiumStateSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AccountRepositoryImpl.syncAndroidPremium(emitter);
    }
}
