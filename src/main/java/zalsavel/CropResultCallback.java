/*
 * A crop dialog callback. When the cropped Bitmap is ready, it calls resolveSavedBitmap on the
 * image picker bridge, passing along the Promise captured at construction.
 */
package zalsavel;

import android.graphics.Bitmap;

import com.facebook.react.bridge.Promise;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeImagePickerBridge;
import com.zalsavel.mangarock.android.screens.account.CropImageFragmentDialog;

// Forwards the cropped bitmap to NativeImagePickerBridge with the bound bridge and promise
public final class CropResultCallback implements CropImageFragmentDialog.BitmapCallback {
    private final NativeImagePickerBridge bridge;
    /**
     * The single Promise handed to resolveSavedBitmap; each instance carries exactly one.
     */
    private final Promise promise;

    public CropResultCallback(NativeImagePickerBridge bridge, Promise promise) {
        this.bridge = bridge;
        this.promise = promise;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        // The bitmap is passed unchanged; no scaling or copying happens here.
        this.bridge.resolveSavedBitmap(this.promise, bitmap);
    }
}
