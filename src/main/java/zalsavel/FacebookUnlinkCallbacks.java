package zalsavel;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;

/**
 * Told when the Facebook unlink after a failed link ends: reports the link's error
 * (AccountRepositoryImpl.reportParseError).
 */
public final class FacebookUnlinkCallbacks implements SaveCallback {
    private final ParseException linkError;
    private final AccountRepository.ErrorCallback onFailure;

    private FacebookUnlinkCallbacks(ParseException linkError, AccountRepository.ErrorCallback onFailure) {
        this.linkError = linkError;
        this.onFailure = onFailure;
    }

    public static FacebookUnlinkCallbacks create(ParseException linkError, AccountRepository.ErrorCallback onFailure) {
        return new FacebookUnlinkCallbacks(linkError, onFailure);
    }

    @Override
    public void done(ParseException e) {
        AccountRepositoryImpl.reportParseError(linkError, onFailure);
    }
}
