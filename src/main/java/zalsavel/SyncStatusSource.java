package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * The current Parse user's sync status (Parse cloud function getSyncStatus).
 */
public final class SyncStatusSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public SyncStatusSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Boolean result = ParseCloud.callFunction("getSyncStatus", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
