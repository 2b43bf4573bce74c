package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.app.R;

public final class ShareInviteHelper {

    public static void shareInvite(Context context, String sender, String medium) {
        String shareEndpoint = AppComponentHolder.instance.appInjector.getRecordMarkerL().getString("service-share-endpoint");
        // The endpoint and sender are joined by joinWithTrailingSlash. The medium is then appended
        // with no separator.
        String url = PathUtils.joinWithTrailingSlash(shareEndpoint, sender) + medium;
        context.startActivity(buildShareChooser(context, url));
    }

    /**
     * Options are added in this order and passed to the chooser in the same order. The two email
     * options also carry the invite subject.
     */
    public static Intent buildShareChooser(Context context, String url) {
        String emailSubject = context.getString(R.string.invite_intent_email_subject);
        ShareChooserBuilder builder = ShareChooser.createBuilder(context);
        builder.options.add(new ShareOptionOne(url));
        builder.options.add(new ShareOptionTwo(url));
        builder.options.add(new ShareOptionThree(url, false));
        builder.options.add(new ShareOptionFour(url));
        builder.options.add(new ShareOptionFive(url));
        builder.options.add(new ShareOptionSix(url));
        builder.options.add(new ShareOptionSeven(emailSubject, url));
        builder.options.add(new ShareOptionEight(emailSubject, url));
        return builder.build(context.getString(R.string.share_via));
    }

}
