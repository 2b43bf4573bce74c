// Stand-in for React Native (no JS engine here): holds the JS event emitter interface; with no JS,
// emitted events are only recorded by the ReactContext proxy.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
