package zalsavel;

import android.content.Intent;
import android.net.Uri;

/**
 * One entry of a share sheet: the intent that hands the text to one app (or to any app).
 */
public abstract class ShareItem {

    /** Shown even when no installed app answers the intent. */
    public boolean alwaysShown;

    public abstract Intent toIntent();

    /** Plain-text send intent for the given app package (any app when null). */
    static Intent sendText(String packageName, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    static Intent sendTo(String uri, String subject, String text, String textExtra) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(textExtra, text);
        return intent;
    }
}
