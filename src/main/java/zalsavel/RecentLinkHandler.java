package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.io.Serializable;

public final class RecentLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String source, Serializable extra) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://recent"))
            return false;
        context.startActivity(createIntent(context, urlString, extra));
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://recent");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extra) {
        final Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity starts as the
        // root of a fresh one and nothing stays behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The value 7 is passed unchanged; the link's own query is not read.
        intent.putExtra("constant_subscreen", 7);
        return intent;
    }
}
