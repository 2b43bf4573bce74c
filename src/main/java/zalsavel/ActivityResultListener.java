/*
 * Adapts the activity-result callback to the report-issue file-picking flow by forwarding each
 * result to NativeReportIssueSupportBridge.onFilePicked, together with the bridge, activity and
 * promise captured at construction.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class ActivityResultListener implements PreferenceManager.OnActivityResultListener {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    private final Promise promise;

    public ActivityResultListener(NativeReportIssueSupportBridge bridge, BaseActivity activity, Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The boolean from onFilePicked is returned unchanged; under the listener contract, true
        // means this listener handled the given request code.
        return NativeReportIssueSupportBridge.onFilePicked(this.bridge, this.activity, this.promise, requestCode, resultCode, intent);
    }
}
