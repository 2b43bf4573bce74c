package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * The coins an item costs the current Parse user (Parse cloud function getCoins).
 */
public final class CoinsSource implements ObservableOnSubscribe<Integer> {
    private final AccountRepositoryImpl repository;
    private final int itemId;

    public CoinsSource(AccountRepositoryImpl repository, int itemId) {
        this.repository = repository;
        this.itemId = itemId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("itemId", itemId);
        Integer result = ParseCloud.callFunction("getCoins", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
