package zalsavel;

import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The current Parse user's rock amount (AccountRepositoryImpl.fetchRockAmount).
 */
public final class RewardPointsSource implements ObservableOnSubscribe<Integer> {

    private RewardPointsSource() {
    }

    public static RewardPointsSource create() {
        return new RewardPointsSource();
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        AccountRepositoryImpl.fetchRockAmount(emitter);
    }
}
