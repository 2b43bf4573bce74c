// Stand-in for Google Analytics (Play services): a tracker whose hits go nowhere (no network).
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> params) {
    }
}
