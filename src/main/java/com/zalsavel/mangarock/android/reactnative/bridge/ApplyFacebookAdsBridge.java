/*
 * Exposes a React Native module named ApplyFacebookAds whose apply method resolves a promise with
 * the boolean from DebugFlags2.isEnabled.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.DebugFlags2;

public class ApplyFacebookAdsBridge extends BaseBridge {

    public ApplyFacebookAdsBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ApplyFacebookAds";
    }

    @ReactMethod
    public void apply(final Promise promise) {
        promise.resolve(DebugFlags2.isEnabled());
    }
}
