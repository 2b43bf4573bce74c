package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

import java.io.Serializable;

public final class WallpaperLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://extensions_wallpapers"))
            return false;
        context.startActivity(createIntent(context, urlString, serializable));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://extensions_wallpapers");
    }

    @Override
    public final Intent createIntent(Context context, String urlString, Serializable serializable) {
        // Only the exact value "1" gives true; the flag is always put as an extra, false by
        // default.
        final boolean targeted = "1".equals(UrlUtils2.getQueryParam(urlString, "targeted"));
        final Intent intent = new Intent(context, WallpaperBootstrapActivity.class);
        intent.putExtra("targeted", targeted);
        return intent;
    }
}
