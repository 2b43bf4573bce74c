/*
 * Forwards analytics calls from React Native, as the module "NativeFirebaseAnalytics", to
 * AnalyticsLogger and AppUtils. Each method logs its own name and then resolves the promise: true
 * for all of them except getAppInstanceID, which resolves with the id.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import zalsavel.AppUtils;
import zalsavel.AnalyticsLogger;
import zalsavel.BridgeConverter;
import zalsavel.Logger;

public class NativeFirebaseAnalyticsBridge extends ReactContextBaseJavaModule {
    private static final Logger LOG = Logger.createLogger().tag("NativeFirebaseAnalyticsBridge").reset();
    public NativeFirebaseAnalyticsBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeFirebaseAnalytics";
    }

    @ReactMethod
    public void setUserID(String args,String userID,Promise promise){
        LOG.warn("setUserID");
        AnalyticsLogger.setUserId(userID);
        promise.resolve(true);
    }
    @ReactMethod
    public void setUserProperty(String args,String name, String value, Promise promise){
        LOG.warn("setUserProperty");
        AnalyticsLogger.setUserProperty(name,value);
        promise.resolve(true);
    }

    @ReactMethod
    public void setScreen(String args,String screenName,String screenClass,Promise promise){
        LOG.warn("setScreen");
        // The current activity is passed as is and may be null when none is in the foreground.
        AnalyticsLogger.setCurrentScreen(getCurrentActivity(),screenName,screenClass);
        promise.resolve(true);
    }

    @ReactMethod
    public void getAppInstanceID(String args, Promise promise){
        LOG.warn("getAppInstanceID");
        // Resolves with whatever AppUtils returns for the app instance id, with no error path.
        promise.resolve(AppUtils.getFirebaseAppInstanceId());
    }

    @ReactMethod
    public void logEvent(String args,String name, ReadableMap data, Promise promise){
        LOG.wtf("logEvent");
        // The event's parameter map is converted to an Android Bundle before logging.
        AnalyticsLogger.logEvent(name,BridgeConverter.toBundle(data));
        promise.resolve(true);
    }
}
