// Stand-in for Branch deep links (io.branch.indexing.BranchUniversalObject): the content a short link points to.
// Short links need the Branch server, so generateShortUrl reports a "no connectivity" error.
package io.branch.indexing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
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
        BranchError error = new BranchError("Trouble creating a URL. Branch API Error: the Branch server can't be reached.",
                BranchError.ERR_BRANCH_NO_CONNECTIVITY);
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.onLinkCreate(null, error);
        } else {
            new Handler(main).post(() -> callback.onLinkCreate(null, error));
        }
    }

    /** Whether the content may be indexed publicly. */
    public enum CONTENT_INDEX_MODE {
        PUBLIC, PRIVATE
    }
}
