package zalsavel;

import android.app.Activity;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;

/**
 * Told when linking the Parse user to Facebook ends (AccountRepositoryImpl.onFacebookLinkResult).
 */
public final class FacebookLinkCallbacks implements SaveCallback {
    private final AccountRepository.ErrorCallback onFailure;
    private final Runnable onSuccess;
    private final Activity context;

    private FacebookLinkCallbacks(AccountRepository.ErrorCallback onFailure, Runnable onSuccess, Activity context) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.context = context;
    }

    public static FacebookLinkCallbacks create(AccountRepository.ErrorCallback onFailure, Runnable onSuccess, Activity context) {
        return new FacebookLinkCallbacks(onFailure, onSuccess, context);
    }

    @Override
    public void done(ParseException e) {
        AccountRepositoryImpl.onFacebookLinkResult(onFailure, onSuccess, context, e);
    }
}
