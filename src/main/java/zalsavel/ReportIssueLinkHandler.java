package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

public final class ReportIssueLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String str, String str2, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(str, "rofmr://reportIssue"))
            return false;
        createIntent(context, str, serializable);
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://reportIssue");
    }

    @Override
    public final Intent createIntent(Context context, String str, Serializable serializable) {
        // startingPoint and oid are passed without URL-decoding.
        final String startingPoint = UrlUtils2.getQueryParam(str, "startingPoint");
        final String messageParams = UrlUtils2.getQueryParam(str, "messageParams");
        final String mangaOid = UrlUtils2.getQueryParam(str, "oid");
        final String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(str, "sender"));

        // REPORT ISSUE
        String[] message = new String[0];
        // Each ';'-separated piece is decoded. A missing or empty value gives an empty array.
        if (messageParams != null && messageParams.length() > 0) {
            message = messageParams.split(";");
            for (int i = 0; i < message.length; i++) {
                message[i] = UrlUtils2.decodeUrl(message[i]);
            }
        }

        // The context must be a BaseActivity, or the cast throws.
        ReportIssueHelper.reportIssueWithExtra((BaseActivity) context, startingPoint, message, mangaOid, sender);
        return null;
    }
}
