package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * The current Parse user's manga count (Parse cloud function getMangaCount).
 */
public final class MangaCountSource implements ObservableOnSubscribe<Integer> {
    private final AccountRepositoryImpl repository;

    public MangaCountSource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        Integer result = ParseCloud.callFunction("getMangaCount", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
