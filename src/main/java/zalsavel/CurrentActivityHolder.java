package zalsavel;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The old screens' resumed activity: set on resume, cleared on pause. Held weakly.
 */
public final class CurrentActivityHolder {
    private static WeakReference<Activity> currentActivity;

    private CurrentActivityHolder() {
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public static void clearCurrentActivity() {
        currentActivity = null;
    }
}
