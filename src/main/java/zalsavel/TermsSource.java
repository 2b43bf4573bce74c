package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Whether the current Parse user accepted the terms (Parse cloud function getTermsAccepted).
 */
public final class TermsSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;

    public TermsSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Boolean result = ParseCloud.callFunction("getTermsAccepted", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
