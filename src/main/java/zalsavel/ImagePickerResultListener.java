/*
 * An Android activity result listener bound to one image pick request. It holds the image picker
 * bridge, the BaseActivity and the Promise. It forwards each result's request code, result code
 * and Intent to onActivityResultPick.
 */
package zalsavel;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

// NativeImagePickerBridge — bound activity result listener
public final class ImagePickerResultListener implements PreferenceManager.OnActivityResultListener {
    private final NativeImagePickerBridge bridge;
    private final BaseActivity activity;
    private final Promise promise;

    public ImagePickerResultListener(NativeImagePickerBridge bridge, BaseActivity activity, Promise promise) {
        this.bridge = bridge;
        this.activity = activity;
        this.promise = promise;
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns the bridge's boolean unchanged; by the OnActivityResultListener contract, true
        // reports that the request was handled.
        return this.bridge.onActivityResultPick(this.activity, this.promise, requestCode, resultCode, data);
    }
}
