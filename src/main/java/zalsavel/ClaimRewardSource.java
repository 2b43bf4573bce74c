package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Claims a reward for the current Parse user (Parse cloud function claimReward).
 */
public final class ClaimRewardSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;
    private final int coins;

    public ClaimRewardSource(AccountRepositoryImpl repository, int coins) {
        this.repository = repository;
        this.coins = coins;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("coins", coins);
        Boolean result = ParseCloud.callFunction("claimReward", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
