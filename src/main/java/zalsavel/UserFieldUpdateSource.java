package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Updates a field of the current Parse user (Parse cloud function updateUserField).
 */
public final class UserFieldUpdateSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;
    private final String value;

    public UserFieldUpdateSource(AccountRepositoryImpl repository, String value) {
        this.repository = repository;
        this.value = value;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("value", value);
        Boolean result = ParseCloud.callFunction("updateUserField", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
