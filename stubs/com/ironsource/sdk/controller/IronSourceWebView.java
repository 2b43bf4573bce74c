// Stand-in for ironSource: no ads or offers are served here; the ad controller never gets ready and every request goes unanswered (no network).
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.sdk.data.AdUnitsState;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zalsavel.EventDispatcher;
import zalsavel.ListenerStore;

/**
 * The ad controller, which would run the ad network's script. No script is loaded (no network):
 * the controller state stays unset, calls into it are dropped, and no request is answered.
 */
public class IronSourceWebView {
  /** Listeners of the ad units, by type. */
  public final ListenerStore ʿ;
  /** State of the ad units. */
  public final AdUnitsState ʽॱ = new AdUnitsState();
  /** Main-thread handler. */
  public final Handler ˈ = new Handler(Looper.getMainLooper());
  /** Scripts waiting for the controller to become ready. */
  public final List<String> ˊˊ = new ArrayList<>();
  /** Connectivity receiver; connectivity changes are ignored. */
  public final BroadcastReceiver ˉ = new ConnectivityReceiver();
  /** Controller state: never ready. */
  public Object ᐝॱ;
  /** Dispatcher of the controller's events. */
  public EventDispatcher ˊᐝ;
  /** Bridge to the banner view. */
  public Object ˊˋ;
  /** SDK and application context holders. */
  public Object ʼॱ;
  public Object ˋˊ;
  /** Settings of the last offerwall shown. */
  public Map<String, String> ˏ;

  public IronSourceWebView(Context context, ListenerStore listenerStore) {
    this.ʿ = listenerStore;
  }

  /** Builds a script call with parameters and success/fail callbacks. */
  public static String ˊ(String function, String params, String success, String fail) {
    return function + "(" + params + "," + success + "," + fail + ")";
  }

  /** Builds a script call with success/fail callbacks. */
  public static String ˏ(String function, String success, String fail) {
    return function + "(" + success + "," + fail + ")";
  }

  /** Builds a script call with parameters. */
  public static String ˏ(String function, String params) {
    return function + "(" + params + ")";
  }

  /** Builds a script call without arguments. */
  public static String ʻ(String function) {
    return function + "()";
  }

  /** Whether the function is one that waits for the controller; none does here. */
  public static boolean ˊ(String function) {
    return false;
  }

  /** Encodes parameters for a script call. */
  public String ˏ(Map<String, String> params) {
    return new JSONObject(params).toString();
  }

  /** Builds the show call for an ad type. */
  public String ˏ(Object adType, JSONObject adapterJson) {
    return ˊ("show" + adType, String.valueOf(adapterJson), "onShowSuccess", "onShowFail");
  }

  /** Whether an ad of the type is loaded: never. */
  public boolean ॱ(String adType) {
    return false;
  }

  /** Runs a script in the controller; there is none, so it is dropped. */
  public void ˎ(String script) {
  }

  /** Loads the controller; nothing is loaded (no network). */
  public void ˎ() {
  }

  /** Pauses the controller. */
  public void ˎ(Activity activity) {
  }

  public void setDebugMode(int debugMode) {
  }

  /** Starts an interstitial unit; it is never answered. */
  public void ˊ(String mediation, String providerSettings, Object listenerHolder, Object notifier) {
  }

  /** Starts a rewarded video unit, or asks for offerwall credits; never answered. */
  public void ॱ(String mediation, String providerSettings, Object holderOrSettings, Object listener) {
  }

  /** Asks for the offerwall credit status; never answered. */
  public void ˊ(String mediation, String providerSettings, Object listener) {
  }

  /** Starts a banner unit; it is never answered. */
  public void ˎ(String mediation, String providerSettings, Object listenerHolder, Object notifier) {
  }

  /** The script interface of the controller. */
  public static class JSInterface {
    /** Sends a result back to the controller's script; there is no script, so it is dropped. */
    public static class JSCallbackTask {
      public void sendMessage(boolean success, String callbackId, String params) {
      }
    }
  }

  private static final class ConnectivityReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
  }
}
