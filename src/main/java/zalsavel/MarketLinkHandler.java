package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

public final class MarketLinkHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://market");
    }

    @Override
    public final Intent createIntent(Context context, String urlString, Serializable serializable) {
        final String packageName = urlString.replace("rofmr://market", "");
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
    }

    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://market"))
            return false;
        context.startActivity(createIntent(context, urlString, serializable));
        return true;
    }
}
