/*
 * Opens a URL from a custom-web deep link in the in-app web screen. createIntent takes the url
 * parameter after decodeUrl and returns null when it is absent or empty. handle starts the intent
 * only when one was built.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;

import java.io.Serializable;

public final class CustomWebLinkHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://customWeb");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        String url = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "url"));

        if (url == null || "".equals(url)) {
            return null;
        }

        return CustomWebSupportActivity.createIntent(
                context,
                url.startsWith("http") ? url : "http://" + url
        );
    }

    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean success = false;

        if (canHandle(deepLink)) {
            Intent intent = createIntent(context, deepLink, extra);

            if (intent != null) {
                context.startActivity(intent);
            }

            // A matching link counts as handled even when no URL was given and nothing was
            // started.
            success = true;
        }
        return success;
    }
}
