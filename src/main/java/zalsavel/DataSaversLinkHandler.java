/*
 * Opens the settings screen with a data-saver operation for the data-savers deep link. handle
 * starts the intent from createIntent only after canHandle matches, and returns whether it did.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

import java.io.Serializable;

public final class DataSaversLinkHandler implements LinkHandler {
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
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://dataSavers");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // Value 1 under SETTING_OPERATION tells the settings screen which operation to open with;
        // the link's query is not read.
        intent.putExtra(SettingsActivity.SETTING_OPERATION, 1);
        return intent;
    }
}
