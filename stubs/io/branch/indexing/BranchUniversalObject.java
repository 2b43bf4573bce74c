// Stand-in for Branch deep links (io.branch.indexing.BranchUniversalObject): the content a link points to.
// No Branch server is here to shorten a link, so generateShortUrl makes the link itself: the link domain
// with the link's channel, feature, control parameters, the content's canonical id and its metadata in the
// query, told on the main thread (directly when no main looper is prepared).
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.LinkedHashMap;
import java.util.Map;

public class BranchUniversalObject {
    private static final String LINK_DOMAIN = "https://link.app.example/";

    private String canonicalIdentifier;
    private String title;
    private String description;
    private String imageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private final ContentMetadata metadata = new ContentMetadata();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.description = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        this.metadata.addCustomMetadata(key, value);
        return this;
    }

    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("~channel", linkProperties.getChannel());
        query.put("~feature", linkProperties.getFeature());
        query.putAll(linkProperties.getControlParams());
        query.put("$canonical_identifier", canonicalIdentifier);
        query.putAll(metadata.getCustomMetadata());
        Uri.Builder link = Uri.parse(LINK_DOMAIN).buildUpon();
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            if (parameter.getValue() != null) {
                link.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        String url = link.build().toString();
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.onLinkCreate(url, null);
        } else {
            new Handler(main).post(() -> callback.onLinkCreate(url, null));
        }
    }

    /** Whether the content may be indexed publicly. */
    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }
}
