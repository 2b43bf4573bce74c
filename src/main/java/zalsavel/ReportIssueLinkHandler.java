package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;

public final class ReportIssueLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String url, String source, Serializable extra) {
        if (!UrlUtils2.isSameUrlPath(url, "rofmr://reportIssue"))
            return false;
        createIntent(context, url, extra);
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://reportIssue");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extra) {
        // Only sender is decoded; startingPoint and oid are passed on raw.
        final String startingPoint = UrlUtils2.getQueryParam(url, "startingPoint");
        final String messageParams = UrlUtils2.getQueryParam(url, "messageParams");
        final String mangaOid = UrlUtils2.getQueryParam(url, "oid");
        final String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(url, "sender"));

        // REPORT ISSUE
        String[] message = new String[0];
        // messageParams is split on ';' and each piece decoded. When it is absent or empty, an
        // empty array is passed.
        if (messageParams != null && messageParams.length() > 0) {
            message = messageParams.split(";");
            for (int i = 0; i < message.length; i++) {
                message[i] = UrlUtils2.decodeUrl(message[i]);
            }
        }

        // The context must be a BaseActivity; any other context throws ClassCastException here.
        ReportIssueHelper.reportIssueWithExtra((BaseActivity) context, startingPoint, message, mangaOid, sender);
        return null;
    }
}
