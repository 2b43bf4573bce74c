package zalsavel;

import android.content.Intent;

/** Share through the Facebook app; alwaysShown keeps the entry when the app is missing. */
public final class FacebookShareItem extends ShareItem {
    private final String text;

    public FacebookShareItem(String text, boolean alwaysShown) {
        this.text = text;
        this.alwaysShown = alwaysShown;
    }

    @Override
    public Intent toIntent() {
        return sendText("com.facebook.katana", null, text);
    }
}
