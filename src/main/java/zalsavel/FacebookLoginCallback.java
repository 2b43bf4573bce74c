package zalsavel;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.screens.account.AccountActivity;

/**
 * Hands the end of a Parse Facebook log-in to the old account screen.
 */
public final class FacebookLoginCallback implements LogInCallback {
    private final AccountActivity activity;

    private FacebookLoginCallback(AccountActivity activity) {
        this.activity = activity;
    }

    public static LogInCallback create(AccountActivity activity) {
        return new FacebookLoginCallback(activity);
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        activity.onFacebookLoginDone(user, e);
    }
}
