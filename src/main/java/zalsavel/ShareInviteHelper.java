/*
 * Starts a share chooser carrying an invite URL built from the configured share endpoint, the
 * sender and the medium.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;

public final class ShareInviteHelper {

    public static void shareInvite(Context context, String sender, String medium) {
        String shareEndpoint = AppComponentHolder.instance.appInjector.getRecordMarkerL().getString("service-share-endpoint");
        // The medium is appended directly after the joined endpoint and sender, with no separator
        // added here.
        String url = UrlUtils.joinWithTrailingSlash(shareEndpoint, sender) + medium;
        context.startActivity(buildShareChooser(context, url));
    }

    public static Intent buildShareChooser(Context context, String url) {
        String emailSubject = context.getString(R.string.invite_intent_email_subject);
        ShareChooser builder = ShareChooser.create(context);
        // The chooser lists targets in the order added: SMS, Messenger, Facebook, Twitter, Google
        // Plus, email, others. Only email and others also receive the subject.
        builder.items.add(new SmsShareItem(url));
        builder.items.add(new MessengerShareItem(url));
        builder.items.add(new FacebookShareItem(url, false));
        builder.items.add(new TwitterShareItem(url));
        builder.items.add(new GooglePlusShareItem(url));
        builder.items.add(new EmailShareItem(emailSubject, url));
        builder.items.add(new OthersShareItem(emailSubject, url));
        return builder.build(context.getString(R.string.share_via));
    }

}
