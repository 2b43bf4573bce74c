// Stand-in for React Native (no JS engine here): the view a React app draws into. With no JS
// bundle nothing is drawn, so a started root view stays an empty frame.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.bridge.UiThreadUtil;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName,
            Bundle initialProperties, String initialUITemplate) {
        UiThreadUtil.assertOnUiThread();
        if (this.reactInstanceManager != null) {
            throw new IllegalStateException("This root view already runs a React application");
        }
        this.reactInstanceManager = reactInstanceManager;
        reactInstanceManager.createReactContextInBackground();
    }

    public void unmountReactApplication() {
        reactInstanceManager = null;
    }
}
