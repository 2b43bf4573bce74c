package zalsavel;

import android.content.Intent;

/** Share by text message. */
public final class SmsShareItem extends ShareItem {
    private final String text;

    public SmsShareItem(String text) {
        this.text = text;
    }

    @Override
    public Intent toIntent() {
        return sendTo("smsto:", null, text, "sms_body");
    }
}
