package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.manga_info.MangaInfoActivity;

import java.io.Serializable;

public final class MangaInfoLinkHandler implements LinkHandler {
    @Override public final boolean canHandle(final String originUrl) {
        return UrlUtils2.isSameUrlPath(originUrl, "rofmr://mangaInfo");
    }

    @Override public final Intent createIntent(final Context context, final String url, final Serializable message) {
        Intent intent = new Intent(context, MangaInfoActivity.class);

        // mid is used raw, without decoding, both for parsing and when it is stored as the oid.
        final String mangaID = UrlUtils2.getQueryParam(url, "mid");
        final String source = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(url, "sender"));
        final boolean outside = "1".equals(UrlUtils2.getQueryParam(url, "targeted"));

        try {
            // manga_id always gets the parsed number. The raw mid is stored as manga_oid as well,
            // but only when it is not a plain integer.
            intent.putExtra("manga_id", MangaIdParser.extractMangaId(mangaID));
            if (!MangaIdParser.isInteger(mangaID)) {
                intent.putExtra("manga_oid", mangaID);
            }

            // location-tracking is added only for a non-empty sender, so the extra is absent
            // rather than blank.
            if (source != null && !"".equals(source)) {
                intent.putExtra("location-tracking", source);
            }
            intent.putExtra("extra-is-targeted", outside);

        } catch (Exception e) {
            LOGGER.error(e, "openMangaInfo");
            intent = null;
        }

        return intent;
    }

    @Override public final boolean handle(final Context context, final String originUrl, final String referrer, final Serializable message) {
        if (UrlUtils2.isSameUrlPath(originUrl, "rofmr://mangaInfo")) {
            // With the NAB source off, msid "71" shows the unavailable dialog. The link still
            // counts as handled.
            if (!((NabSourceHolder) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-nab-source-config", NabSourceHolder.class)).nabSource.enabled
                    && "71".equals(UrlUtils2.getQueryParam(originUrl, "msid"))) {
                DialogHelper.showContentNotAvailableDialog(context);
            } else {
                final Intent intent = createIntent(context, originUrl, message);
                if (intent != null) {
                    context.startActivity(intent);
                }
            }
            return true;
        }
        return false;
    }
}
