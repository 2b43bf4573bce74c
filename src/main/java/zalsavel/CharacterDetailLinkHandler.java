/*
 * Opens the person-detail screen in character mode for the character-detail deep link.
 * createIntent reads oid, name and sender from the query and passes the fixed role "character".
 * handle starts that intent only when canHandle matches, and returns whether it did.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.PersonDetailActivity;

import java.io.Serializable;

public final class CharacterDetailLinkHandler implements LinkHandler {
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
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://characterDetail");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        // Unlike name and sender, oid is passed exactly as it appears in the link and does not go
        // through decodeUrl.
        String oid = UrlUtils2.getQueryParam(deepLink, "oid");
        String name = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "name"));
        String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "sender"));

        return PersonDetailActivity.createIntentWithSender(
                context,
                oid,
                name,
                "character",
                sender
        );
    }
}
