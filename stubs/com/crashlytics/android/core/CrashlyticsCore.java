// Stand-in for Crashlytics (com.crashlytics.android.core.CrashlyticsCore): keys and the user name are dropped.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public void setString(String key, String value) {
    }

    public void setUserName(String name) {
    }
}
