// Stand-in for the Amazon Appstore framework (com.amazon.android.framework.util.KiwiLogger): writes to Logcat.
package com.amazon.android.framework.util;

import android.util.Log;

public class KiwiLogger {
    public static boolean TRACE_ON = false;
    public static boolean ERROR_ON = true;

    private final String tag;

    public KiwiLogger(String tag) {
        this.tag = tag;
    }

    public void trace(String message) {
        if (TRACE_ON) {
            Log.d(tag, message);
        }
    }

    public void error(String message) {
        if (ERROR_ON) {
            Log.e(tag, message);
        }
    }
}
