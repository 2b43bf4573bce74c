package zalsavel;

import com.parse.ParseCloud;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import java.util.HashMap;

/**
 * Updates the current Parse user's name and e-mail (Parse cloud function updateProfile).
 */
public final class UpdateProfileSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;
    private final String nickname;
    private final String email;

    public UpdateProfileSource(AccountRepositoryImpl repository, String nickname, String email) {
        this.repository = repository;
        this.nickname = nickname;
        this.email = email;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        if (ParseUser.getCurrentUser() == null) {
            emitter.onError(new Exception("Not logged in yet"));
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickname", nickname);
        params.put("email", email);
        Boolean result = ParseCloud.callFunction("updateProfile", params);
        emitter.onNext(result);
        emitter.onComplete();
    }
}
