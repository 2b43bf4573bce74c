/*
 * Forwards JavaScript analytics events to Crashlytics Answers as custom events under the
 * NativeAnswerEvent module. Each map entry becomes a string attribute, with long values shortened,
 * and the promise always resolves true.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.CustomEvent;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import java.util.Map;

public class NativeAnswerEventBridge extends BaseBridge {

    public NativeAnswerEventBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAnswerEvent";
    }

    @ReactMethod
    public void logCustomEvent(final String name, final String eventName, final ReadableMap rawEvent, final Promise promise) {
        // A null event name logs nothing, but the promise still resolves true.
        if (eventName != null) {
            CustomEvent customEvent = new CustomEvent(eventName);
            Map<String, Object> data = rawEvent.toHashMap();
            if (data != null && data.size() > 0) {
                for (Object key : data.keySet()) {
                    // A null value is passed through as null; any other value uses its toString
                    // text.
                    String value = data.get(key) != null ? data.get(key).toString() : null;
                    // Values over 100 characters are cut to their first 99. For example, a
                    // 150-character value becomes 99 characters, while one of exactly 100 is kept
                    // whole.
                    if (value != null && value.length() > 100) {
                        value = value.substring(0, 99);
                    }

                    customEvent.putCustomAttribute((String) key, value);
                }
            }
            Crashlytics.getInstance().answers.logCustom(customEvent);
        }

        promise.resolve(true);
    }
}
