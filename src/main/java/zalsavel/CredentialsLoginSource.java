package zalsavel;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Logs in to Parse with user name and password, then ties the installation to the user.
 */
public final class CredentialsLoginSource implements ObservableOnSubscribe<Boolean> {
    private final AccountRepositoryImpl repository;
    private final String username;
    private final String password;

    public CredentialsLoginSource(AccountRepositoryImpl repository, String username, String password) {
        this.repository = repository;
        this.username = username;
        this.password = password;
    }

    @Override
    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
        ParseUser user = null;
        ParseException error = null;
        try {
            user = ParseUser.logIn(username, password);
        } catch (ParseException e) {
            error = e;
        }
        repository.saveInstallationUser(emitter, user, error);
    }
}
