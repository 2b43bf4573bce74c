// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics): logs and caught exceptions go to Logcat only;
// no crash report leaves the machine.
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static final String TAG = "Crashlytics";
    private static volatile Crashlytics instance;

    public final Answers answers;
    public final CrashlyticsCore core;

    public Crashlytics() {
        this.answers = new Answers();
        this.core = new CrashlyticsCore();
        if (instance == null) {
            instance = this;
        }
    }

    public static Crashlytics getInstance() {
        if (instance == null) {
            synchronized (Crashlytics.class) {
                if (instance == null) {
                    instance = new Crashlytics();
                }
            }
        }
        return instance;
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? TAG : tag, String.valueOf(message));
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }
}
