/*
 * Turns an artwork-viewer deep link into an intent for the artwork viewer, opened at a given
 * index. createIntent reads the same query fields as the collection handler plus startingIndex.
 * handle starts the intent only after canHandle matches, and returns whether it did.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;

import com.zalsavel.mangarock.android.manga_info.artwork_viewer.ArtworkViewerActivity;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArtworkViewerLinkHandler implements LinkHandler {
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
        return UrlUtils2.isSameUrlPath(deepLink, "rofmr://artworkViewer");
    }

    @Override
    public final Intent createIntent(Context context, String deepLink, Serializable extra) {
        // startingIndex is used without decoding and must be a plain decimal integer:
        // Integer.parseInt turns "2" into 2 but throws NumberFormatException for "two" or an empty
        // string.
        String position = UrlUtils2.getQueryParam(deepLink, "startingIndex");
        // Split on ';' before decoding, so "a;b" gives two URLs; String.split drops trailing empty
        // pieces.
        String[] artworkUrls = UrlUtils2.getQueryParam(deepLink, "artworkUrls").split(";");
        String oid = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "oid"));
        String reportIssueName = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "reportIssueName"));
        String reportIssueAction = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "reportIssueAction"));
        String sender = UrlUtils2.decodeUrl(UrlUtils2.getQueryParam(deepLink, "sender"));

        ArrayList<String> artworkList = new ArrayList<>(artworkUrls.length);

        for (String artworkUrl : artworkUrls) {
            artworkList.add(UrlUtils2.decodeUrl(artworkUrl));
        }

        // Only the exact value "author" selects the author viewer type; anything else, null
        // included, selects the character type.
        String viewerType = "author".equals(reportIssueAction)
                ? ReportIssueHelper.authorArtworkViewerType
                : ReportIssueHelper.characterArtworkViewerType;

        return ArtworkViewerActivity.createIntent(
                context, Integer.parseInt(position), artworkList, oid, reportIssueName, viewerType, sender
        );
    }
}
