package zalsavel;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.zalsavel.mangarock.android.screens.account.AccountActivity;

/**
 * Hands the end of a Parse Twitter log-in to the old account screen.
 */
public final class TwitterLoginCallback implements LogInCallback {
    private final AccountActivity activity;

    private TwitterLoginCallback(AccountActivity activity) {
        this.activity = activity;
    }

    public static LogInCallback create(AccountActivity activity) {
        return new TwitterLoginCallback(activity);
    }

    @Override
    public final void done(ParseUser user, ParseException e) {
        activity.onTwitterLoginDone(user, e);
    }
}
