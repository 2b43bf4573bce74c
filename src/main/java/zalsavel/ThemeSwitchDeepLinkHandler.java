/*
 * Deep-link handler that answers theme-switch links by starting SettingsActivity, building the
 * same intent for every matching link.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;

import java.io.Serializable;

public final class ThemeSwitchDeepLinkHandler implements LinkHandler {

    @Override
    public final boolean handle(Context context, String url, String source, Serializable extras) {
        if (UrlUtils2.isSameUrlPath(url, "rofmr://switchThemes")) {
            context.startActivity(createIntent(context, url, extras));
            return true;
        }
        return false;
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath(url, "rofmr://switchThemes");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extras) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // Tab index 2 goes through EXTRA_SETTINGS_TAB so settings opens on that tab. The URL and
        // extras do not change the intent.
        intent.putExtra(SettingsActivity.EXTRA_SETTINGS_TAB, 2);
        return intent;
    }

}
