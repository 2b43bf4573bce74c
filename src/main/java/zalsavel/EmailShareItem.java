package zalsavel;

import android.content.Intent;

/** Share by e-mail, with a subject. */
public final class EmailShareItem extends ShareItem {
    private final String subject;
    private final String text;

    public EmailShareItem(String subject, String text) {
        this.subject = subject;
        this.text = text;
    }

    @Override
    public Intent toIntent() {
        return sendTo("mailto:", subject, text, Intent.EXTRA_TEXT);
    }
}
