package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * A setting of the current Parse user (Parse cloud function getSetting).
 */
public final class StringSettingSource implements ObservableOnSubscribe<String> {
    private final AccountRepositoryImpl repository;
    private final String key;

    public StringSettingSource(AccountRepositoryImpl repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("key", key);
        String result = ParseCloud.callFunction("getSetting", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
