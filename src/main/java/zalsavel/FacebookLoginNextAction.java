package zalsavel;

import com.zalsavel.mangarock.android.screens.account.AccountActivity;

import io.reactivex.functions.Consumer;

/**
 * The account's Facebook step after a Parse log-in finished: the progress dialog goes; the screen's
 * onResume closes it once a user is signed in.
 */
public final class FacebookLoginNextAction implements Consumer<Boolean> {
    private final AccountActivity activity;

    public FacebookLoginNextAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Boolean result) {
        activity.dismissDialog();
    }
}
