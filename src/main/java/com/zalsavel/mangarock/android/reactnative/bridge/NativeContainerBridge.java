/*
 * Exposes container-level actions to React Native as "NativeContainer"; both methods resolve their
 * promise with true.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NativeContainerBridge extends ReactContextBaseJavaModule {
    public NativeContainerBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Override
    public String getName() {
        return "NativeContainer";
    }

    @ReactMethod
    public void handleExitAction(String args, Promise promise) {
        // Finishes the current activity only when one exists; the promise resolves true either
        // way, so callers cannot tell whether anything closed.
        if(getCurrentActivity() != null) {
            getCurrentActivity().finish();
        }
        promise.resolve(true);
    }

    @ReactMethod
    public void handleRootDidMount(String args, Promise promise) {
        promise.resolve(true);
    }
}
