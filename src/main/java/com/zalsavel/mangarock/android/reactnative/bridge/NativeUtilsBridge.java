/*
 * Exposes to JavaScript, as module NativeUtils, one method that resolves a promise with the value
 * MRHttpClient.getQtokenWithChecksum computes for a url.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.zalsavel.mangarock.android.lib.http.MRHttpClient;

public class NativeUtilsBridge extends ReactContextBaseJavaModule {
    public NativeUtilsBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @Override
    public String getName() {
        return "NativeUtils";
    }
    @ReactMethod
    public void qTokenForURL(final String key, final String url, final Promise promise) {
        // The key argument plays no part. The promise resolves synchronously, and an exception
        // from the call is not caught here.
        promise.resolve(MRHttpClient.getQtokenWithChecksum(url));
    }
}
