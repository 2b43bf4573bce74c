package zalsavel;

import android.content.Intent;

/** Share through the Twitter app. */
public final class TwitterShareItem extends ShareItem {
    private final String text;

    public TwitterShareItem(String text) {
        this.text = text;
    }

    @Override
    public Intent toIntent() {
        return sendText("com.twitter.android", null, text);
    }
}
