package zalsavel;

import android.content.Intent;

/** Share through the Google+ app. */
public final class GooglePlusShareItem extends ShareItem {
    private final String text;

    public GooglePlusShareItem(String text) {
        this.text = text;
    }

    @Override
    public Intent toIntent() {
        return sendText("com.google.android.apps.plus", null, text);
    }
}
