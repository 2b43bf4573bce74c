package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The current Parse user's premium flag (AccountRepositoryImpl.fetchPremiumStatus).
 */
public final class AutoRenewSource implements ObservableOnSubscribe<Boolean> {

    private AutoRenewSource() {
    }

    public static AutoRenewSource create() {
        return new AutoRenewSource();
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AccountRepositoryImpl.fetchPremiumStatus(emitter);
    }
}
