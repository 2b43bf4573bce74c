package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Records a rock transaction for the picked offer; emits (rocks gained, new balance).
 */
public final class ProfileStatsSource implements ObservableOnSubscribe<Pair<Integer, Integer>> {
    private final AccountRepositoryImpl repository;
    private final ProfileQuery query;

    public ProfileStatsSource(AccountRepositoryImpl repository, ProfileQuery query) {
        this.repository = repository;
        this.query = query;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<Integer, Integer>> emitter) throws Exception {
        HashMap<String, Object> tracking = new HashMap<>();
        tracking.put("offer", query.value);
        repository.fetchRewardPointsDifference(tracking, emitter);
    }
}
