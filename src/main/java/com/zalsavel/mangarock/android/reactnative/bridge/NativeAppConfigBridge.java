/*
 * Serves server configuration records to JavaScript as WritableMaps under the NativeAppConfig
 * module. Each request first checks a static ExpiringMap of parsed JSON that all instances share.
 * On a miss, it reads a typed object from the RecordMarkerK store, serializes it to a string with
 * Gson, parses that into a JSONObject, caches it and converts it. getAppConfig uses one fixed
 * cache key. getConfig maps each of seven names to its own record key and type, and caches under
 * the requested name. JSON failures are logged and reject the promise with the common error
 * string.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.Gson;
import com.zalsavel.mangarock.android.app.R;

import java.util.concurrent.TimeUnit;

import zalsavel.AddonsConfig;
import zalsavel.AdPlacements;
import zalsavel.AppComponentHolder;
import zalsavel.BridgeConverter;
import zalsavel.ConfigSet;
import net.jodah.expiringmap.ExpiringMap;
import zalsavel.GiftAdConfig;
import zalsavel.Logger;
import zalsavel.NabSourceHolder;
import zalsavel.ProfileSettings;
import zalsavel.RecordMarkerK;
import zalsavel.ReferralWrapper;
import zalsavel.WheelSettings;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeAppConfigBridge extends ReactContextBaseJavaModule {
    private static final Logger LOG = Logger.createLogger().tag("AppConfigBridge").reset();
    /**
     * Entries expire 120 seconds after they are stored, so new server config reaches JavaScript at
     * most two minutes late.
     */
    static ExpiringMap<String, JSONObject> sSavedDataStoreMap;

    static {
        sSavedDataStoreMap = ExpiringMap.builder().expiration(120L, TimeUnit.SECONDS).build();
    }

    /**
     * This cache key differs from the store key "server-app-config". getConfig reads the same map
     * before its switch, so getConfig("server-app") returns the cached app config while that entry
     * lives.
     */
    private static final String KEY_APP_CONFIG = "server-app";

    public NativeAppConfigBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAppConfig";
    }

    @ReactMethod
    public void getAppConfig(final String name, final Promise promise) {
        // A cache hit skips both the store read and the Gson round trip.
        JSONObject savedData = sSavedDataStoreMap.get(KEY_APP_CONFIG);
        if (savedData != null) {
            try {
                promise.resolve(BridgeConverter.jsonToWritableMap(savedData));
            } catch (JSONException e) {
                // On a conversion failure the error is logged and the promise is rejected.
                LOG.error(e, "Parse to json failed!");
                promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
            }
        } else {
            RecordMarkerK recordStore = AppComponentHolder.instance.appInjector.getRecordMarkerK();
            ProfileSettings bd = (ProfileSettings) recordStore.getObject("server-app-config", ProfileSettings.class);
            try {
                Gson gson = AppComponentHolder.instance.appInjector.getGson();
                // A missing record serializes to "null", which JSONObject rejects with a
                // JSONException, so the promise is rejected below.
                JSONObject jsonObject = new JSONObject(gson.toJson(bd));
                // The entry is cached before conversion, so a conversion failure leaves it in the
                // map until it expires, and later calls fail from the cache branch.
                sSavedDataStoreMap.put(KEY_APP_CONFIG, jsonObject);
                promise.resolve(BridgeConverter.jsonToWritableMap(jsonObject));
            } catch (JSONException e) {
                LOG.error(e, "Parse to json failed!");
                promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
            }
        }
    }

    @ReactMethod
    public void getConfig(final String name, final String configName, final Promise promise) {
        JSONObject savedData = sSavedDataStoreMap.get(configName);

        if (savedData != null) {
            try {
                promise.resolve(BridgeConverter.jsonToWritableMap(savedData));
            } catch (JSONException e) {
                LOG.error(e, "Parse to json failed!");
                promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
            }
        } else {
            RecordMarkerK recordStore = AppComponentHolder.instance.appInjector.getRecordMarkerK();
            Gson gson = AppComponentHolder.instance.appInjector.getGson();
            JSONObject jsonObject = null;

            try {
                // Each case pairs a JavaScript-facing name with its store key and the class Gson
                // uses to read it. Adding a config means adding a case here.
                switch (configName) {
                    case "rofmr_android_ads":
                        jsonObject = new JSONObject(gson.toJson(recordStore.getObject("server-ads-config", AdPlacements.class)));
                        break;
                    case "rofmr_android_friend_referral":
                        jsonObject = new JSONObject(gson.toJson(recordStore.getObject("server-friend-referral-config", ReferralWrapper.class)));
                        break;
                    case "rofmr_android_wheel":
                        jsonObject = new JSONObject(gson.toJson(recordStore.getObject("server-wheel-config", WheelSettings.class)));
                        break;
                    case "rofmr_android_gift":
                        jsonObject =  new JSONObject(gson.toJson(recordStore.getObject("server-gift-config", GiftAdConfig.class)));
                        break;
                    case "rofmr_android_addons_wallpaper":
                        jsonObject =  new JSONObject(gson.toJson(recordStore.getObject("server-wallpaper-config", AddonsConfig.class)));
                        break;
                    case "rofmr_android_nab_source":
                        jsonObject = new JSONObject(gson.toJson(recordStore.getObject("server-nab-source-config", NabSourceHolder.class)));
                        break;
                    case "rofmr_android_addons_misc":
                        jsonObject = new JSONObject(gson.toJson(recordStore.getObject("server-addons-misc", ConfigSet.class)));
                        break;
                }

                if (jsonObject == null) {
                    // An unknown name rejects here. A known name whose record is missing fails in
                    // JSON parsing and is rejected in the catch below.
                    promise.reject(getReactApplicationContext().getString(R.string.common_Error), "No config for key: " + configName);
                } else {
                    // Only successfully parsed objects are cached, so an unknown name is looked up
                    // again on every call.
                    sSavedDataStoreMap.put(configName, jsonObject);
                    promise.resolve(BridgeConverter.jsonToWritableMap(jsonObject));
                }
            } catch (JSONException e) {
                LOG.error(e, "Parse to json failed!");
                promise.reject(getReactApplicationContext().getString(R.string.common_Error), e.getMessage());
            }
        }
    }
}
