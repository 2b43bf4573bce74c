/*
 * Registers a React Native module named ForYouContainer; its one JavaScript-callable method,
 * setContentSize, takes an int and has an empty body.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

public class ForYouContainerBridge extends BaseBridge {
    public ForYouContainerBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ForYouContainer";
    }

    @ReactMethod
    public void setContentSize(final int size) {

    }
}
