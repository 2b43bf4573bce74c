package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.CallbackManager;

/**
 * Adapts a CallbackManager to OnActivityResultListener. Its boolean result, true when the result was
 * handled, comes from CallbackManager.
 */
public final class ActivityResultDelegate implements PreferenceManager.OnActivityResultListener {
    private final CallbackManager errorDetail;

    public ActivityResultDelegate(final CallbackManager errorDetail) {
        this.errorDetail = errorDetail;
    }

    @Override
    public final boolean onActivityResult(final int n, final int n2, final Intent intent) {
        return this.errorDetail.onActivityResult(n, n2, intent);
    }
}
