/*
 * Deep-link handler for the membership landing page. canHandle and handle match the URL path, and
 * handle launches LandingPageActivity with the intent from createIntent.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens.settings.SettingsDownloadActivity;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;
import com.zalsavel.mangarock.android.viewer.ViewerActivity;

import java.io.Serializable;

public final class MembershipLandingDeepLinkHandler implements LinkHandler {

    @Override
    public final boolean handle(Context context, String url, String source, Serializable extras) {
        if (UrlUtils2.isSameUrlPath("rofmr://membershipLandingPage", url)) {
            LandingPageActivity.launch(context, createIntent(context, url, extras));
            return true;
        }
        // Any other path returns false and nothing is launched.
        return false;
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath("rofmr://membershipLandingPage", url);
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extras) {
        // The highlightedPromotion query parameter chooses the activity class passed to
        // LandingPageActivity.createIntent. adFree maps to ViewerActivity, dataSync to
        // ImportExportDataForWebActivity and unlimitedDownloads to SettingsDownloadActivity. A
        // missing or unrecognised value, such as highlightedPromotion=foo, keeps MainActivity.
        String highlightedPromotion = UrlUtils2.getQueryParam(url, "highlightedPromotion");
        Class activity = MainActivity.class;
        if (highlightedPromotion != null) {
            switch (highlightedPromotion) {
                case "adFree": activity = ViewerActivity.class;
                    break;
                case "dataSync": activity = ImportExportDataForWebActivity.class;
                    break;
                case "unlimitedDownloads": activity = SettingsDownloadActivity.class;
            }
        }
        return LandingPageActivity.createIntent(activity, "");
    }

}
