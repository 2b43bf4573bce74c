/*
 * Routes account and login deep links to the cloud account screen. handle first checks canHandle,
 * then starts the intent built by createIntent, which passes on the sender query parameter after
 * decodeUrl. For a link matching neither path, nothing is started and handle returns false.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.io.Serializable;

public final class AccountLinkHandler implements LinkHandler {
    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        return MRCloudReactNativeActivity.createIntent(context,
                UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "sender")));
    }

    @Override
    public final boolean canHandle(String deepLink) {
        // Both the account path and the login-view path lead to the same screen and the same
        // intent.
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://account")
                || UrlUtils2.isSameUrlPath(deepLink, "rofmr://openloginview");
    }

    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean handled = false;
        if (canHandle(deepLink)) {
            context.startActivity(createIntent(context, deepLink, extra));
            handled = true;
        }
        return handled;
    }
}
