/*
 * Set of view ids telling MoPubViewHolder which child views of an ad layout hold each asset,
 * copied into final fields from a Builder whose public fields callers fill in.
 */
package zalsavel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * ViewBinder is used in concert with {@link MoPubNativeRenderer} to configure how
 * a static native ad should be rendered.
 */
public final class ViewBinder {
    final int titleId;
    final int textId;
    final int callToActionId;
    final int mainImageId;
    final int iconImageId;
    final int privacyIconId;
    final int ratingId;
    final int sponsoredId;

    // Map of custom extras to View ids
    final Map<String, Integer> extras;

    public ViewBinder(Builder builder) {
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        privacyIconId = builder.privacyIconId;
        // The extras map is assigned, not copied, so later changes to the builder's map also
        // appear here.
        extras = builder.extras;
        ratingId = builder.ratingId;
        sponsoredId = builder.sponsoredId;
    }

    public static final class Builder {
        /**
         * Ids left unset stay 0.
         */
        public int titleId;
        public int textId;
        public int callToActionId;
        public int mainImageId;
        public int iconImageId;
        public int privacyIconId;
        public int ratingId;
        public int sponsoredId;

        /**
         * The empty-map initializer is replaced in the constructor by a mutable HashMap, so extras
         * can be added by key.
         */
        Map<String, Integer> extras = Collections.emptyMap();

        public Builder() {
            extras = new HashMap<>();
        }
    }
}
