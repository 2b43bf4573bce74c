/*
 * Opens the main screen on sub-screen 8 for the downloads deep link. handle starts the intent from
 * createIntent only after canHandle matches, and returns whether it did.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

import java.io.Serializable;

public final class DownloadsLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean handled = false;
        if (canHandle(deepLink)) {
            context.startActivity(createIntent(context, deepLink, extra));
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://downloads");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        Intent intent = new Intent(context, MainActivity.class);
        // Clearing the task makes the main screen the root of a fresh task instead of stacking it
        // on earlier screens.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        // Value 8 goes under the same key that the all-manga handler sets to 4.
        intent.putExtra("constant_subscreen", 8);
        return intent;
    }
}
