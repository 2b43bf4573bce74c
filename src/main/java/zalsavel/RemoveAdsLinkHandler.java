package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.remove_ads.RemoveAdsWithRockActivity;

import java.io.Serializable;

public final class RemoveAdsLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String source, Serializable extra) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://removeadswithrock"))
            return false;
        context.startActivity(createIntent(context, urlString, extra));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://removeadswithrock");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extra) {
        // The link and extra are ignored, so every matching link opens the same screen with no
        // extras.
        return new Intent(context, RemoveAdsWithRockActivity.class);
    }
}
