package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Records a rock transaction for the period; emits (rocks gained, new balance).
 */
public final class RankByPeriodSource implements ObservableOnSubscribe<Pair<Integer, Integer>> {
    private final AccountRepositoryImpl repository;
    private final int period;

    public RankByPeriodSource(AccountRepositoryImpl repository, int period) {
        this.repository = repository;
        this.period = period;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<Integer, Integer>> emitter) throws Exception {
        HashMap<String, Object> tracking = new HashMap<>();
        tracking.put("period", period);
        repository.fetchRewardPointsDifference(tracking, emitter);
    }
}
