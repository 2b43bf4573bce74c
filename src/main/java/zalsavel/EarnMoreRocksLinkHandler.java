/*
 * Opens the earn-more-rocks screen for its two deep links, or asks for an account when the user
 * may not use it. handle reads the account repository from the app component. Guests and users
 * with a verified email get the screen, started for a result when the context is an Activity.
 * Everyone else sees a dialog whose Continue button opens the account screen, and matching links
 * return true on both paths.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.support.v7.app.AlertDialog;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.earnmorerock.EarnMoreRockReactActivity;

import java.io.Serializable;

public final class EarnMoreRocksLinkHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String deepLink) {
        // The unlock-more-slots path opens the same screen as the earn-more-rocks path.
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://earnmorerocks")
                || UrlUtils2.isSameUrlPath(deepLink, "rofmr://unlockmoreslots");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "sender"));

        // When the link has no sender, a String extra is used as the sender; extras of any other
        // type are ignored.
        if ((sender == null || "".equals(sender)) && extra instanceof String) {
            sender = (String) extra;
        }

        return EarnMoreRockReactActivity.newIntent(context, sender);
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
            UserAccountManager accountManager = AppComponentHolder.instance
                    .appInjector.getAppRepositoryManager().accountRepository;

            // A guest passes this check whatever their email state, while a signed-in user needs a
            // verified email.
            if (accountManager.isGuest() || accountManager.isEmailVerified()) {
                // From an Activity, the screen is started with request code 16, which that
                // activity can match in onActivityResult. Other contexts start it plainly and get
                // no result back.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(
                            createIntent(context, deepLink, extra),
                            16
                    );
                } else {
                    context.startActivity(createIntent(context, deepLink, extra));
                }
                success = true;
            } else {
                // Without an account, offer to open the account screen instead
                AlertDialog.Builder builder = DialogHelper.createThemedBuilder(context);
                builder.setTitle(builder.getContext().getText(R.string.download_error_No_account_title));
                builder.setMessage(builder.getContext().getText(R.string.no_account_earn_rock_error_message));
                builder.setCancelable(true);
                // The positive button opens the account screen through DialogClickListener3;
                // Cancel has a null listener, so it only closes the dialog.
                DialogClickListener3 listener = new DialogClickListener3(context);
                builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), listener);
                builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
                builder.show();
                // Showing the dialog also counts as handling the link.
                success = true;
            }
        }

        return success;
    }
}
