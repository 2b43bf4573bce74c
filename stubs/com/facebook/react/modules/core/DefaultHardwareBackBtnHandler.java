// Stand-in for React Native (no JS engine here): what the host screen does on back when JS does not
// take it.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
