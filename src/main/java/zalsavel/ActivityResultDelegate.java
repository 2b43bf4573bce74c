package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Adapts an ErrorDetail to OnActivityResultListener. Its boolean result, true when the result was
 * handled, comes from ErrorDetail.
 */
public final class ActivityResultDelegate implements PreferenceManager.OnActivityResultListener {
    private final ErrorDetail errorDetail;

    public ActivityResultDelegate(final ErrorDetail errorDetail) {
        this.errorDetail = errorDetail;
    }

    @Override
    public final boolean onActivityResult(final int n, final int n2, final Intent intent) {
        return this.errorDetail.onActivityResult(n, n2, intent);
    }
}
