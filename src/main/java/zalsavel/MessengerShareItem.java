package zalsavel;

import android.content.Intent;

/** Share through the Messenger app. */
public final class MessengerShareItem extends ShareItem {
    private final String text;

    public MessengerShareItem(String text) {
        this.text = text;
    }

    @Override
    public Intent toIntent() {
        return sendText("com.facebook.orca", null, text);
    }
}
