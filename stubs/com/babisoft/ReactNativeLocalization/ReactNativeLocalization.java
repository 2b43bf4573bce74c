// Stand-in for the react-native-localization native module, on the React Native stand-in (no JS
// engine here): a module with no methods, since no JS asks it for the language.
package com.babisoft.ReactNativeLocalization;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeLocalization extends ReactContextBaseJavaModule {
    public ReactNativeLocalization(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ReactNativeLocalization";
    }
}
