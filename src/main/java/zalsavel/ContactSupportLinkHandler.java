/*
 * Handles the contact-support deep link by sending a support email rather than starting a screen,
 * so createIntent returns null. handle uses the shared SupportEmail instance and reports true for
 * any matching link.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public final class ContactSupportLinkHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath("rofmr://contactSupport", deepLink);
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        return null;
    }

    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean success = false;

        if (canHandle(deepLink)) {
            // The shared instance is created on first use and reused on later calls.
            if (SupportEmail.instance == null) {
                SupportEmail.instance = new SupportEmail();
            }
            SupportEmail.instance.sendSupportEmail(context);
            success = true;
        }
        return success;
    }
}
