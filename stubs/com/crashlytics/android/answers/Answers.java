// Stand-in for Fabric Answers (com.crashlytics.android.answers.Answers): custom events are dropped (no network).
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static volatile Answers instance;

    public Answers() {
        if (instance == null) {
            instance = this;
        }
    }

    public static Answers getInstance() {
        if (instance == null) {
            synchronized (Answers.class) {
                if (instance == null) {
                    instance = new Answers();
                }
            }
        }
        return instance;
    }

    public void logCustom(CustomEvent event) {
    }
}
