/*
 * Deep-link handler that starts WallpaperBootstrapActivity for a list of wallpaper IDs taken from
 * the link.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.wallpaper.WallpaperBootstrapActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class WallpaperDeepLinkHandler implements LinkHandler {

    @Override
    public final boolean handle(Context context, String url, String source, Serializable extras) {
        if (UrlUtils2.isSameUrlPath(url, "rofmr://wallpapers")) {
            Intent intent = this.createIntent(context, url, extras);
            // A link with no usable IDs yields a null intent, so nothing is started, yet true is
            // still returned because the path matched.
            if (intent != null) {
                context.startActivity(intent);
            }

            return true;
        }
        return false;
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath(url, "rofmr://wallpapers");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extras) {
        Intent intent = null;
        String widParams = UrlUtils2.getQueryParam(url, "wallpaperIDs");
        if (!(widParams == null || "".equals(widParams))) {
            // IDs are ';'-separated and trimmed, so "a; b" gives [a, b]. A value made only of
            // separators, such as ";;", splits into an empty array because String.split drops
            // trailing empty strings, and the isEmpty check then catches it.
            String[] wids = widParams.split(";");
            ArrayList<String> widList = new ArrayList<>(wids.length);
            for (String wid : wids) {
                widList.add(wid.trim());
            }

            if (!widList.isEmpty()) {
                // targeted is true only for the exact value "1", and mode is always 1.
                boolean targeted = "1".equals(UrlUtils2.getQueryParam(url, "targeted"));
                intent = new Intent(context, WallpaperBootstrapActivity.class);
                intent.putExtra("mode", 1);
                intent.putStringArrayListExtra("wids", widList);
                intent.putExtra("targeted", targeted);
            }
        }
        return intent;
    }

}
