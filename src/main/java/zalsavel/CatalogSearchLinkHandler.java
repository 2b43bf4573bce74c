package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.search.SearchActivity;

import java.io.Serializable;

public final class CatalogSearchLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://openCatalogSearchAll"))
            return false;
        context.startActivity(createIntent(context, urlString, serializable));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://openCatalogSearchAll");
    }

    @Override
    public final Intent createIntent(Context context, String str, Serializable serializable) {
        // The link and the extra are ignored, so every matching link opens the same search screen
        // with no extras.
        return new Intent(context, SearchActivity.class);
    }
}
