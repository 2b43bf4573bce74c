// Stand-in for Countly analytics (ly.count.android.sdk.Countly): settings, activity starts/stops and events are
// accepted and nothing is sent (no network).
package ly.count.android.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class Countly {
    /** Language sent with each event. */
    public static String language;

    private static final Countly INSTANCE = new Countly();

    private Countly() {
    }

    public static Countly sharedInstance() {
        return INSTANCE;
    }

    public Countly init(Context context, String serverUrl, String appKey) {
        return this;
    }

    public Countly setHttpPostForced(boolean forced) {
        return this;
    }

    public Countly setViewTracking(boolean enabled) {
        return this;
    }

    public Countly setLoggingEnabled(boolean enabled) {
        return this;
    }

    public void onStart(Activity activity) {
    }

    public void onStop() {
    }

    public void recordEvent(String key, Map<String, String> segmentation, Map<String, Integer> segmentationInt,
                            Map<String, Double> segmentationDouble, int count, double sum, double duration,
                            String userId, Map<String, Object> extra, Map<String, Event.EP> parameters) {
    }
}
