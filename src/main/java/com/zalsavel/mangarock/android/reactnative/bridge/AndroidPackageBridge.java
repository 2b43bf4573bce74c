/*
 * Exposes a React Native module named AndroidPackage that resolves a promise with the string
 * stored under "app-package-name" in the app preferences.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.AppComponentHolder;

public class AndroidPackageBridge extends BaseBridge {

    public AndroidPackageBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidPackage";
    }

    @ReactMethod
    public void getPackageName(final Promise promise) {
        promise.resolve(AppComponentHolder.instance.appInjector.getAppPrefs().getString("app-package-name"));
    }
}
