/*
 * Opens the source-selection screen for the all-sources deep link and passes along the link's
 * sender. handle checks canHandle before starting the intent from createIntent, and reports
 * whether the link matched.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.io.Serializable;

public final class AllSourcesLinkHandler implements LinkHandler {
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

    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://allSources");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        // The sender query value goes through decodeUrl before it reaches the screen; the link's
        // other parameters are ignored.
        String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "sender"));

        return SelectSourceReactActivity.createIntent(context, sender);
    }
}
