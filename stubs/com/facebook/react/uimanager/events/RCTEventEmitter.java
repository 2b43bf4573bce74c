// Stand-in for React Native (no JS engine here): sends view events to JS; with no JS the calls are
// only recorded (see ReactContext.getJSModule).
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter extends JavaScriptModule {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
