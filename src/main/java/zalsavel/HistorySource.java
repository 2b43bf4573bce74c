package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * The current Parse user's rock transactions (cloud function getRockTransactions), invite rows joined with their users.
 */
public final class HistorySource implements ObservableOnSubscribe<List<ProfileItem>> {
    private final AccountRepositoryImpl repository;

    public HistorySource(AccountRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public void subscribe(ObservableEmitter<List<ProfileItem>> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        List<Map> rows = ParseCloud.callFunction("getRockTransactions", new HashMap<String, Object>());
        List<ProfileItem> items = new ArrayList<>();
        for (Map row : rows) {
            items.add(new ProfileItem(new JSONObject(row)));
        }
        emitter.onNext(repository.resolveInviteFriends(items));
        emitter.onComplete();
    }
}
