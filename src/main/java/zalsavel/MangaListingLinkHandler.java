package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.screens_v3.manga_listing.MangaListingActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class MangaListingLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(Context context, String urlString, String str, Serializable serializable) {
        if (!UrlUtils2.isSameUrlPath(urlString, "rofmr://mangaListing"))
            return false;
        // Same check as the manga info link: with the NAB source off, msid "71" shows the
        // unavailable dialog and stops.
        final boolean ext = ((NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class)).nabSource.enabled;
        if (!ext) {
            final String msid = UrlUtils2.getQueryParam(urlString, "msid");
            if ("71".equals(msid)) {
                DialogHelper.showContentNotAvailableDialog(context);
                return true;
            }
        }

        // A null intent, from a failure in createIntent, is skipped silently, yet the link still
        // counts as handled.
        final Intent intent = createIntent(context, urlString, serializable);
        if (intent != null) {
            context.startActivity(intent);
        }
        return true;
    }

    @Override
    public final boolean canHandle(String urlString) {
        return UrlUtils2.isSameUrlPath(urlString, "rofmr://mangaListing");
    }

    @Override
    public final Intent createIntent(Context context, String urlString, Serializable serializable) {
        Intent intent = null;

        try {
            // mids and sender are passed on raw; only title is decoded.
            final String mids = UrlUtils2.getQueryParam(urlString, "mids");
            final String sender = UrlUtils2.getQueryParam(urlString, "sender");
            String catalogName = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(urlString, "title"));

            final ArrayList<Integer> ids = new ArrayList<>();
            // Each entry is parsed on its own, and an entry that throws is dropped; for "12;x;34",
            // the listing keeps only the entries that parse, in their original order.
            for (String mangaId : mids.split(";")) {
                try {
                    ids.add(MangaIdParser.extractMangaId(mangaId));
                } catch (Exception ignored) {
                }
            }

            intent = MangaListingActivity.createReorderIntent(context, ids, catalogName, sender, null);
        } catch (Exception e) {
            LOGGER.error(e, "handle mangaListing");
        }

        return intent;
    }

}
