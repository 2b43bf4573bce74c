/*
 * A permission callback bound to one image pick request. It holds the image picker bridge, the
 * BaseActivity and the Promise. On a result, it forwards all three to the bridge's
 * onPermissionResult, followed by the permissions array, the grant results array and the boolean
 * outcome.
 */
package zalsavel;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

// NativeImagePickerBridge — bound permission result callback
public final class ImagePickerPermissionCallback implements BaseActivity.ResumePermissionCallback {
    private final NativeImagePickerBridge bridge;
    private final BaseActivity activity;
    private final Promise promise;

    public ImagePickerPermissionCallback(NativeImagePickerBridge bridge, BaseActivity activity, Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final void onPermissionResult(String[] permissions, String[] grantResults, boolean result) {
        // Arguments keep their order, so the bridge receives the bound values first and the
        // callback values last.
        this.bridge.onPermissionResult(this.activity, this.promise, permissions, grantResults, result);
    }
}
