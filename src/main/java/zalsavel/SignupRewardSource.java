package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Whether the current Parse user received the sign-up reward, fetched anew when refresh is set (AccountRepositoryImpl.fetchSignupRewardStatus).
 */
public final class SignupRewardSource implements ObservableOnSubscribe<Boolean> {
    private final boolean refresh;

    public SignupRewardSource(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        AccountRepositoryImpl.fetchSignupRewardStatus(refresh, emitter);
    }
}
