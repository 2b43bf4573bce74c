package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.remove_ads.RemoveAdsWithRockActivity;

import java.io.Serializable;

public final class RemoveAdsLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://removeadswithrock"))
            return false;
        context.startActivity(createIntent(context, urlString, serializable));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://removeadswithrock");
    }

    @Override
    public final Intent createIntent(Context context, String str, Serializable serializable) {
        return new Intent(context, RemoveAdsWithRockActivity.class);
    }
}
