// Stand-in for React Native (no JS engine here): main-thread checks.
package com.facebook.react.bridge;

import android.os.Looper;

public final class UiThreadUtil {
    private UiThreadUtil() {
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new AssertionError("Expected to run on the UI thread");
        }
    }
}
