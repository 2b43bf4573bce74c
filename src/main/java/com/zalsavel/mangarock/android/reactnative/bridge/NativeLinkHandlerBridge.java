/*
 * Exposes the React Native module "NativeLinkHandler", which passes a URL to UrlHandlerRegistry
 * along with an activity.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import zalsavel.ForegroundActivityHolder;
import zalsavel.AppComponentHolder;
import zalsavel.UrlHandlerRegistry;

public class NativeLinkHandlerBridge extends ReactContextBaseJavaModule {
  public NativeLinkHandlerBridge(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "NativeLinkHandler";
  }

  @ReactMethod
  public void openURL(String hidekey, String url, Promise promise) {
    // When this module has no current activity, or it is finishing, the foreground activity from
    // ForegroundActivityHolder is used instead.
    if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
      UrlHandlerRegistry.handleUrl(ForegroundActivityHolder.getCurrentActivity().get(), url, null);
    } else {
      UrlHandlerRegistry.handleUrl(getCurrentActivity(), url, null);
    }
    // The promise resolves true once handleUrl returns, regardless of how the URL was handled.
    promise.resolve(true);
  }
}
