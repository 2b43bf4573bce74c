// Stand-in for React Native (no JS engine here): one React instance. Creating its context builds
// every package's native modules and view managers on that context, as the real bridge would; no
// JS bundle is loaded, so root views stay empty and JS never answers.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private volatile ReactContext currentReactContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler defaultBackButtonImpl;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = new ArrayList<>(packages);
    }

    /** Builds the context and the packages' modules at once (there is no JS to load). */
    public synchronized void createReactContextInBackground() {
        if (currentReactContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                NativeModule previous = nativeModules.put(module.getName(), module);
                if (previous != null) {
                    throw new IllegalStateException("Native module " + module.getName()
                            + " tried to override " + previous.getClass().getName());
                }
            }
            // Asked for as the real bridge would; there is no UI manager here to hand them to.
            reactPackage.createViewManagers(context);
        }
        if (currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        currentReactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        UiThreadUtil.assertOnUiThread();
        this.defaultBackButtonImpl = defaultBackButtonImpl;
        this.currentActivity = activity;
        ReactContext context = currentReactContext;
        if (context != null) {
            context.onHostResume(activity);
        }
    }

    /** Nothing runs in the background here, so pausing has nothing to stop. */
    public void onHostPause(Activity activity) {
        UiThreadUtil.assertOnUiThread();
    }

    public void onHostDestroy(Activity activity) {
        UiThreadUtil.assertOnUiThread();
        if (activity == currentActivity) {
            currentActivity = null;
            defaultBackButtonImpl = null;
            ReactContext context = currentReactContext;
            if (context != null) {
                context.onHostDestroy();
            }
        }
    }

    /** With no JS to take the back press, the host's default handling runs. */
    public void onBackPressed() {
        UiThreadUtil.assertOnUiThread();
        if (defaultBackButtonImpl != null) {
            defaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** There are no developer tools here, so there is no menu to show. */
    public void showDevOptionsDialog() {
        UiThreadUtil.assertOnUiThread();
    }
}
