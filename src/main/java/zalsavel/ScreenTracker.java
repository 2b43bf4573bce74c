package zalsavel;

import android.app.Activity;

import com.flurry.android.FlurryAgent;

/**
 * Screen tracking of the old screens: each tracked activity holds an analytics session while it
 * is started; fragments report their screen name.
 */
public final class ScreenTracker {

    private ScreenTracker() {
    }

    public static void onScreenStart(String screenName, Activity activity) {
        FlurryAgent.onStartSession(activity);
    }

    public static void onScreenStop(Activity activity) {
        FlurryAgent.onEndSession(activity);
    }

    /** Screen views go to analytics, which has no backend here: nothing is recorded. */
    public static void trackScreen(String screenName) {
    }
}
