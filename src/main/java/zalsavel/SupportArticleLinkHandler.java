/*
 * Handles openSupportArticle links by opening the given help article, with the contact button and
 * request custom fields set up the same way as in ZendeskHelper2.openHelpCenter.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.Serializable;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

public final class SupportArticleLinkHandler implements LinkHandler {

    private static final String PATTERN_OPEN_SUPPORT_ARTICLE = "rofmr://openSupportArticle";

    @Override
    public final boolean handle(Context context, String url, String msg, Serializable extra) {
        boolean handled;

        // Any link with this path returns true, whether or not an article opened; every other link
        // returns false.
        if (UrlUtils2.isSameUrlPath(url, PATTERN_OPEN_SUPPORT_ARTICLE)) {
            String id = UrlUtils2.getQueryParam(url, "articleID");
            // articleID must be non-empty and digits only; a digit string too long for a long
            // still makes parseLong throw NumberFormatException.
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                ZendeskHelper2 helper = ZendeskHelper2.getInstance();
                long articleId = Long.parseLong(id);
                String email = helper.settings.getAvatarUrl();
                Configuration viewArticleConfig = ViewArticleActivity.builder()
                        .withContactUsButtonVisible(helper.settings.isGuest() && !TextUtils.isEmpty(email))
                        .config();
                Configuration requestConfig = RequestActivity.builder()
                        .withCustomFields(helper.buildCustomFields())
                        .config();

                ZendeskHelper.refreshIdentity();

                Intent intent = ViewArticleActivity.builder(articleId)
                        .intent(context, viewArticleConfig, requestConfig);

                // Using a non Activity context
                if (!(context instanceof Activity)) {
                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                    // that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }

                context.startActivity(intent);
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    @Override
    public final boolean canHandle(String url) {
        return UrlUtils2.isSameUrlPath(url, PATTERN_OPEN_SUPPORT_ARTICLE);
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extra) {
        // Always null; handle starts the activity itself, so there is no intent to return.
        return null;
    }
}
