/*
 * Lets React Native set a file's modification time through the module "NativeFileSystem".
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;
import java.io.FileNotFoundException;

public class NativeFileSystemBridge extends BaseBridge {
    public NativeFileSystemBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeFileSystem";
    }

    @ReactMethod
    public void setModifiedDateOfFileAtPath(String args,String path,int lastModified,Promise promise){
        // input is path and lastModified date
        File file = new File(path);
        if (file.exists()) {
            // lastModified is in seconds and is widened to milliseconds with a long multiply, so
            // 1500 becomes 1500000 without int overflow; negative inputs are clamped to 0.
            file.setLastModified(
                    lastModified * 1000L >= 0 ? lastModified * 1000L: 0
            );
           promise.resolve(true);
        } else {
            promise.reject(new FileNotFoundException(path));
        }
    }
}
