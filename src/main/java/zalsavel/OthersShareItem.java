package zalsavel;

import android.content.Intent;

/** Share with any app that takes plain text. */
public final class OthersShareItem extends ShareItem {
    private final String subject;
    private final String text;

    public OthersShareItem(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    @Override
    public Intent toIntent() {
        return sendText(null, subject, text);
    }
}
