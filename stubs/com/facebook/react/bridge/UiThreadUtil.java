// Stand-in for React Native (no JS engine here): main-thread checks.
package com.facebook.react.bridge;

import android.os.Looper;

public final class UiThreadUtil {
    private UiThreadUtil() {
    }

    public static void assertOnUiThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new AssertionError("Expected to run on the UI thread");
        }
    }
}
