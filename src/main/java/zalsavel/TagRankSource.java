package zalsavel;

import android.util.Pair;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Records a rock transaction of the given type; emits (rocks gained, new balance).
 */
public final class TagRankSource implements ObservableOnSubscribe<Pair<Integer, Integer>> {
    private final AccountRepositoryImpl repository;
    private final String tag;

    public TagRankSource(AccountRepositoryImpl repository, String tag) {
        this.repository = repository;
        this.tag = tag;
    }

    @Override
    public void subscribe(ObservableEmitter<Pair<Integer, Integer>> emitter) throws Exception {
        HashMap<String, Object> tracking = new HashMap<>();
        tracking.put("type", tag);
        repository.fetchRewardPointsDifference(tracking, emitter);
    }
}
