// Stand-in for Branch deep links (io.branch.indexing.BranchUniversalObject): the content a short link points to.
// The app sets it through the setters or writes the fields directly, under these names: ॱ the canonical id,
// ˎ the title, ˊ the description, ˋ the image URL, ʻ the indexing mode (If), ˏ the metadata.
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
    public String ॱ;
    public String ˎ;
    public String ˊ;
    public String ˋ;
    public If ʻ = If.PUBLIC;
    public final ContentMetadata ˏ = new ContentMetadata();

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.ॱ = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.ˎ = title;
        return this;
    }

    public BranchUniversalObject setContentDescription(String description) {
        this.ˊ = description;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        this.ˋ = imageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(If indexMode) {
        this.ʻ = indexMode;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        this.ˏ.ʿ.put(key, value);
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

    /** Whether the content may be indexed publicly (the SDK's CONTENT_INDEX_MODE). */
    public enum If {
        PUBLIC, PRIVATE
    }

    /** The indexing modes under the SDK's public name. */
    public static final class CONTENT_INDEX_MODE {
        public static final If PUBLIC = If.PUBLIC;
        public static final If PRIVATE = If.PRIVATE;

        private CONTENT_INDEX_MODE() {
        }
    }
}
