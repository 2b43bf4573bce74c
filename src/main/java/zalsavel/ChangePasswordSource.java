package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Changes the current Parse user's password (Parse cloud function changePassword).
 */
public final class ChangePasswordSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;
    private final String password;

    public ChangePasswordSource(AccountRepositoryImpl repository, String password) {
        this.repository = repository;
        this.password = password;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);
        Boolean result = ParseCloud.callFunction("changePassword", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
