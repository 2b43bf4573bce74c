package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.react_activity.mrc_detail.CollectionDetailActivity;

import java.io.Serializable;

public final class CollectionDetailLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://mrcCollection"))
            return false;
        context.startActivity(createIntent(context, urlString, serializable));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://mrcCollection");
    }

    @Override
    public final Intent createIntent(Context context, String urlString, Serializable serializable) {
        final String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "sender"));
        final String oid = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "oid"));
        final String jsonUrl = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "jsonURL"));
        // targeted is compared raw and is not decoded, so only the exact value "1" gives true.
        final boolean targeted = "1".equals(UrlUtils2.getQueryParam(urlString, "targeted"));
        return CollectionDetailActivity.newIntent(context, jsonUrl, oid, sender, targeted);
    }
}
