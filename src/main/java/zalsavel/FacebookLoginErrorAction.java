package zalsavel;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.account.AccountActivity;

import io.reactivex.functions.Consumer;

/**
 * The account's Facebook step after a Parse log-in failed: logged, told to the user, progress hidden
 * (as a failed log-in itself is in AccountActivity).
 */
public final class FacebookLoginErrorAction implements Consumer<Throwable> {
    private final AccountActivity activity;

    public FacebookLoginErrorAction(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable error) {
        AccountActivity.log.error(error, "Could not login via Facebook");
        activity.showShortSnackbar(R.string.account_activity_string_3);
        activity.dismissDialog();
    }
}
