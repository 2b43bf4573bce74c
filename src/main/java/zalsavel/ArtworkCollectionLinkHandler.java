/*
 * Turns an artwork-collection deep link into an intent for the artwork list screen. createIntent
 * reads the artwork URLs, sender, report-issue fields and oid from the query, and picks a viewer
 * type from the report-issue action. handle starts that intent only when canHandle matches the
 * path, and returns whether it did.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.manga_info.list_artwork.ArtworkListActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArtworkCollectionLinkHandler implements LinkHandler {
    @Override
    public final boolean handle(
            Context context,
            String deepLink,
            String origin,
            Serializable extra
    ) {
        boolean handled = false;
        if (canHandle(deepLink)) {
            context.startActivity(createIntent(context, deepLink, extra));
            handled = true;
        }
        return handled;
    }

    @Override
    public final boolean canHandle(String deepLink) {
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://artworkCollection");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        // The raw parameter is split on ';' before any decoding, so separators must appear
        // unencoded in the link. String.split drops trailing empty pieces: "a;b;" yields two
        // entries, while an empty value yields one empty entry.
        String[] artworkUrls = UrlUtils2.getQueryParam(deepLink, "artworkUrls").split(";");
        String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "sender"));
        String reportIssueAction = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "reportIssueAction"));
        String reportIssueName = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "reportIssueName"));
        String oid = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "oid"));

        ArrayList<String> artworkList = new ArrayList<>(artworkUrls.length);

        // Each piece is decoded on its own, and the list keeps the order the URLs had in the link.
        for (String artworkUrl : artworkUrls) {
            artworkList.add(UrlUtils2.decodeUrl(artworkUrl));
        }

        // Any reportIssueAction other than exactly "author", null included, selects the character
        // viewer type.
        String viewerType = "author".equals(reportIssueAction)
                ? ReportIssueHelper.authorArtworkViewerType
                : ReportIssueHelper.characterArtworkViewerType;

        return ArtworkListActivity.createIntent(
                context, artworkList, reportIssueName, oid, viewerType, sender
        );
    }
}
