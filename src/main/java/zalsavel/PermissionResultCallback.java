/*
 * Receives the outcome of a permission request made through BaseActivity. It passes the granted
 * and denied permission arrays and the overall check result to
 * NativeReportIssueSupportBridge.launchFilePicker, together with the captured bridge, activity and
 * promise.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeReportIssueSupportBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

public final class PermissionResultCallback implements BaseActivity.PermissionCallback {
    private final NativeReportIssueSupportBridge bridge;
    private final BaseActivity activity;
    private final Promise promise;

    public PermissionResultCallback(NativeReportIssueSupportBridge bridge, BaseActivity activity, Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final void onPermissionResult(String[] grantedPermissions, String[] deniedPermissions, boolean permissionCheckResult) {
        // The arrays are not inspected here, so the decision to open the picker is left entirely
        // to launchFilePicker.
        NativeReportIssueSupportBridge.launchFilePicker(this.bridge, this.activity, this.promise, grantedPermissions, deniedPermissions, permissionCheckResult);
    }
}
