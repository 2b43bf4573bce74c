package zalsavel;

import android.content.Context;
import com.parse.ParseException;
import com.parse.SaveCallback;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.AccountRepositoryImpl;

/**
 * Told when linking the Parse user to Twitter ends (AccountRepositoryImpl.onTwitterLinkResult).
 */
public final class TwitterLinkCallbacks implements SaveCallback {
    private final AccountRepository.ErrorCallback onFailure;
    private final Runnable onSuccess;
    private final Context context;

    private TwitterLinkCallbacks(AccountRepository.ErrorCallback onFailure, Runnable onSuccess, Context context) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
        this.context = context;
    }

    public static TwitterLinkCallbacks create(AccountRepository.ErrorCallback onFailure, Runnable onSuccess, Context context) {
        return new TwitterLinkCallbacks(onFailure, onSuccess, context);
    }

    @Override
    public void done(ParseException e) {
        AccountRepositoryImpl.onTwitterLinkResult(onFailure, onSuccess, context, e);
    }
}
