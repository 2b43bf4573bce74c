/*
 * Unsupported-operation error naming the absent Play services feature; the message is "Missing "
 * followed by the feature's string form, or "null" when none was given.
 */
package zalsavel;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    private final Feature feature;

    public MissingFeatureException(Feature feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        String featureName = String.valueOf(this.feature);
        return new StringBuilder(String.valueOf(featureName).length() + 8).append("Missing ").append(featureName).toString();
    }
}
