package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.lib.http.MRHttpClient;
import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionBrowserActivity;

import java.io.Serializable;

public final class CollectionBrowserLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://mrcCollectionBrowser"))
            return false;
        context.startActivity(createIntent(context, urlString, serializable));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://mrcCollectionBrowser");
    }

    @Override
    public final Intent createIntent(Context context, String urlString, Serializable serializable) {
        // The identity is the MD5 of the whole link, so the same link always gives the same
        // identity, and a change to any parameter gives a different one.
        final String identity = MRHttpClient.md5(urlString);
        // The list is decoded once as a whole, split on ';', and then each piece is decoded again;
        // for example, "a;b;c" gives the three IDs a, b and c.
        final String collectionIDs = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "collectionIDs"));
        final String[] ids = collectionIDs.split(";");
        final String[] toIds = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            toIds[i] = UrlUtils2.decodeUrl(ids[i]);
        }
        // Only the exact raw value "1" counts as targeted; a missing value or any other value
        // means false.
        final boolean targeted = "1".equals(UrlUtils2.getQueryParam(urlString, "targeted"));
        return CollectionBrowserActivity.newIntent(context, identity,
                UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "browserTitle")),
                toIds,
                UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "bannerUrl")),
                UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "sender")),
                targeted);
    }
}
