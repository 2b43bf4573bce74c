/*
 * Handles the check-update deep link by running a verbose update check in place instead of
 * starting a screen. handle returns true for any matching link, but the check runs only when the
 * context is a BaseActivity. createIntent separately builds a news-screen intent that carries a
 * check-update flag.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.news.NewsActivity;

import java.io.Serializable;

public final class CheckUpdateLinkHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath("rofmr://checkUpdate", deepLink);
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("extra-check-update", true);
        return intent;
    }

    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String sender,
            Serializable extra
    ) {
        boolean handled = false;
        if (canHandle(deepLink)) {
            // Other contexts, such as an application context, skip the check, yet the link still
            // counts as handled.
            if (context instanceof BaseActivity) {
                UpdateHelper.checkForUpdateVerbose((BaseActivity) context);
            }
            handled = true;
        }
        return handled;
    }
}
