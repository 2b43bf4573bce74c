package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * The current Parse user's name tag (Parse cloud function getNameTag).
 */
public final class NicknameSource implements ObservableOnSubscribe<String> {
    private final AccountRepositoryImpl repository;

    public NicknameSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        String result = ParseCloud.callFunction("getNameTag", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
