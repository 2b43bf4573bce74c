/*
 * Handles resume links: it reads the manga id, chapter id, page position, targeted flag and sender
 * from the link's query, then opens the reader at that spot. canHandle and handle both match the
 * same resume path, and createIntent returns null. Once the path matches, handle reports true
 * whether the reader opened or failed.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.Pair;

import java.io.Serializable;

public final class ResumeMangaUrlHandler implements LinkHandler {
    @Override
    public final boolean canHandle(String link) {
        return UrlUtils2.isSameUrlPath(link, "rofmr://resume");
    }

    @Override
    public final Intent createIntent(Context context, String url, Serializable extra) {
        return null;
    }

    @Override
    public final boolean handle(final Context context, String url, String sender, Serializable extra) {
        if (!UrlUtils2.isSameUrlPath(url, "rofmr://resume")) {
            return false;
        }
        // With the NAB source off, msid "71" gets the not-available dialog and counts as handled.
        if (!((NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class)).nabSource.enabled && "71".equals(UrlUtils2.getQueryParam(url, "msid"))) {
            DialogHelper.showContentNotAvailableDialog(context);
            return true;
        }
        // A mid that fails to parse leaves the source id at -1 and the oid null, and both are
        // passed on as they are.
        Pair<Integer, String> mangaIdPair = MangaIdParser.parseMangaIdPair(UrlUtils2.getQueryParam(url, "mid"));
        int mangaSrcId = mangaIdPair != null ? ((Integer) mangaIdPair.first).intValue() : -1;
        String mangaOid = mangaIdPair != null ? (String) mangaIdPair.second : null;
        // The pair variable is reused for cid, so the branch below tests the chapter parse, not
        // the manga one.
        mangaIdPair = MangaIdParser.parseMangaIdPair(UrlUtils2.getQueryParam(url, "cid"));
        int chapterSrcId = mangaIdPair != null ? ((Integer) mangaIdPair.first).intValue() : -1;
        String chapterOid = mangaIdPair != null ? (String) mangaIdPair.second : null;
        String pagePos = UrlUtils2.getQueryParam(url, "pagePos");
        // Only the exact value 1 marks the open as targeted; any other value, or a missing param,
        // gives false.
        final boolean targeted = "1".equals(UrlUtils2.getQueryParam(url, "targeted"));
        // The sender name comes from the link's own URL-decoded sender query parameter, not from
        // the sender argument.
        final String plainSenderName = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(url, "sender"));

        try {
            // With no parsable cid, the manga opens with chapter -1/null; the page is -1 unless
            // pagePos is given, e.g. pagePos=12 with a valid cid opens page 12.
            if (mangaIdPair == null) {
                ReaderHelper.getInstance().openReader(context, mangaSrcId, mangaOid, -1, null, -1, plainSenderName, targeted, 0, null);
            } else if (pagePos == null || "".equals(pagePos)) {
                ReaderHelper.getInstance().openReader(context, mangaSrcId, mangaOid, chapterSrcId, chapterOid, -1, plainSenderName, targeted, 0, null);
            } else {
                // A non-numeric pagePos throws NumberFormatException here, which is caught and
                // logged below.
                ReaderHelper.getInstance().openReader(context, mangaSrcId, mangaOid, chapterSrcId, chapterOid, Integer.parseInt(pagePos), plainSenderName, targeted, 0, null);
            }
        } catch (Exception e) {
            Logs.error(e, "read manga");
        }
        return true;
    }
}
