/*
 * Lets React Native pick or photograph an image, crop it and receive a cached JPEG path, as the
 * module "NativeImagePicker". Control passes through a chain of callbacks on the current
 * BaseActivity. First a permission request, then a chooser mixing camera and gallery intents, then
 * the activity result that decides which Uri to crop, and finally a crop dialog whose bitmap is
 * written to the app cache. The promise travels along each step and is resolved with the saved
 * path or rejected by the later steps.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.account.CropImageFragmentDialog;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import zalsavel.AppComponentHolder;
import zalsavel.Workspace;
import zalsavel.ImagePickerUtils;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity.PermissionCallback;

public class NativeImagePickerBridge extends BaseBridge {
    public NativeImagePickerBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeImagePicker";
    }

    @ReactMethod
    public void pickOrTakeImageFromDevice(String args, Promise promise) {

        BaseActivity activity = getActivity();
        if (activity != null) {
            PermissionCallback callback = (permissions, grantedPermissions, success) ->
                    onPermissionResult(activity, promise, permissions, grantedPermissions, success);
            // When hasPermission reports the camera permission, both camera and storage
            // permissions are requested; otherwise only storage is.
            if (ImagePickerUtils.hasPermission(activity,
                    Manifest.permission.CAMERA)) {
                activity.requestPermissions(callback,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                activity.requestPermissions(callback,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    public void onPermissionResult(BaseActivity activity,
                                    Promise promise,
                                    String[] permissions,
                                    String[] grantedPermissions,
                                    boolean success) {

        if (success) {
            String photoSelectTitle = activity.getString(R.string.common_Select_image);
            List<Intent> intents = new ArrayList<>();
            PackageManager packageManager = activity.getPackageManager();

            // Camera intents are added only when the "build-store-version" flag is false; gallery
            // intents are always added after them.
            if (!Workspace.getInstance().network.getBoolean("build-store-version")) {
                intents.addAll(ImagePickerUtils.createCameraIntents(activity, packageManager));
            }

            intents.addAll(ImagePickerUtils.createGalleryIntents(packageManager, false));

            // The last intent becomes the chooser's main intent and the rest are shown as initial
            // intents; this relies on the list holding at least one intent.
            Intent mainIntent = intents.get(intents.size() - 1);
            intents.remove(intents.size() - 1);
            //Create a chooser from the main  intent
            Intent chooserIntent = Intent.createChooser(mainIntent, photoSelectTitle);

            //Add all other intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));

            // start picker
            activity.startActivityWithCallback(chooserIntent, 97,
                    (requestCode, resultCode, data) -> onActivityResultPick(activity, promise, requestCode, resultCode, data)
            );
        }
    }

    public boolean onActivityResultPick(BaseActivity activity, Promise promise, int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            // A result counts as a camera shot unless it carries a data Uri whose action is not
            // ACTION_IMAGE_CAPTURE. For example, a gallery result with a Uri and a null action
            // gives false, while a null intent stays true.
            boolean isCamera = true;
            if (data != null && data.getData() != null) {
                String action = data.getAction();
                isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
            }

            Uri fileUri;
            // When isCamera is false, data was already checked non-null above; a camera result
            // short-circuits before data is touched.
            if (!isCamera && data.getData() != null) {
                fileUri = data.getData();
            } else {
                // camera results are written to a fixed file in the external cache
                File externalCacheDir = activity.getExternalCacheDir();
                // Camera output is read from a fixed pickImageResult.jpeg in the external cache;
                // without that directory the Uri is null and the promise is rejected below.
                File file = externalCacheDir != null ? new File(externalCacheDir.getPath(), "pickImageResult.jpeg") : null;
                fileUri = file != null ? Uri.fromFile(file) : null;
            }
            if (fileUri != null) {
                CropImageFragmentDialog cropImageFragmentDialog = CropImageFragmentDialog.newInstance(fileUri);
                // The cropped bitmap is saved and the promise is resolved with its path through
                // resolveSavedBitmap.
                cropImageFragmentDialog.callback = bitmap -> resolveSavedBitmap(promise, bitmap);
                cropImageFragmentDialog.show(activity.getSupportFragmentManager(), "CropImageFragmentDialog");
            } else {
                promise.reject("E_NO_IMAGE_FILE", "Image file is unavailable");
            }

        } else {
            promise.reject("E_PICKER_CANCELLED", "Image picking was cancelled");
        }
        return true;
    }

    public void resolveSavedBitmap(Promise promise, Bitmap bitmap) {
        // saveFile wraps any failure in a RuntimeException with the original message, which is
        // caught here and rejects the promise.
        try {
            promise.resolve(saveFile(bitmap));
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    private String saveFile(Bitmap bitmap) {
        try {
            File outputDir = AppComponentHolder.instance.appComponent.getContext().getCacheDir();
            File outputFile = new File(outputDir, createFileName());
            OutputStream os = new FileOutputStream(outputFile);
            // Quality 100 is the highest JPEG setting for Bitmap.compress.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            os.close();
            return outputFile.getAbsolutePath();
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        }
    }


    private String createFileName() {
        // Names use whole seconds, so 1234567 seconds gives "1234567react_picker.jpg". Two saves
        // within the same second share a name, and the later one overwrites the earlier file.
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        return ts + "react_picker.jpg";
    }
}
