package zalsavel;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Logs in to Parse with a session token, then ties the installation to the user.
 */
public final class TokenLoginSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;
    private final String token;

    public TokenLoginSource(AccountRepositoryImpl repository, String token) {
        this.repository = repository;
        this.token = token;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        ParseUser user = null;
        ParseException error = null;
        try {
            user = ParseUser.become(token);
        } catch (ParseException e) {
            error = e;
        }
        repository.saveInstallationUser(emitter, user, error);
    }
}
