package zalsavel;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class PrimaryLinkHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://openFBProfile");
    }

    @Override
    public final Intent createIntent(Context context, String urlString, Serializable extra) {
        // The profile address comes in the link's url parameter; a missing one yields no intent.
        String url = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "url"));
        if (url == null)
            return null;
        return IntentUtils.forUrl(context, url);
    }

    @Override
    public final boolean handle(Context context, String urlString, String source, Serializable extra) {
        if (!canHandle(urlString))
            return false;
        Intent intent = createIntent(context, urlString, extra);
        if (intent != null)
            context.startActivity(intent);
        return true;
    }
}
