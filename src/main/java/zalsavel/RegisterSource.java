package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Registers the current Parse user (Parse cloud function register).
 */
public final class RegisterSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public RegisterSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Boolean result = ParseCloud.callFunction("register", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
