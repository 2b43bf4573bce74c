/*
 * Keeps a weak reference to the activity last passed to setCurrentActivity, plus a shared
 * BehaviorSubject for orientation values, and computes a navigation bar inset from that activity.
 * getScreenRotation returns 0 until an activity is set, because a missing reference leaves the
 * orientation null. It returns ScreenUtils.getNavigationBarHeight in portrait when a visible bar
 * exists, or in landscape when that bar is also wider than tall; every other case gives 0. Once
 * the weak referent is collected, lookups act as if no activity was set.
 */
package zalsavel;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

import io.reactivex.subjects.BehaviorSubject;
import java.lang.ref.WeakReference;

/**
 * Holds a weak reference to the current activity and a subject for orientation values.
 */
public final class ForegroundActivityHolder {

    /**
     * Null until setCurrentActivity runs; each call replaces it with a new reference.
     */
    private static WeakReference<Activity> currentActivity;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Example: portrait with a visible bar returns
         * getNavigationBarHeight(ORIENTATION_PORTRAIT); landscape with a visible bar measuring
         * 1080 by 48 returns getNavigationBarHeight(ORIENTATION_LANDSCAPE); landscape with a bar
         * 48 wide and 1080 tall returns 0.
         */
        public final int getScreenRotation() {
            WeakReference<Activity> currentActivity = getCurrentActivity();
            Activity activity;
            if (currentActivity == null) {
                activity = null;
            } else {
                // The referent may already have been collected, which also gives null.
                activity = currentActivity.get();
            }
            Resources resources;
            Configuration configuration;
            Integer orientation;
            // A missing activity, resources or configuration leaves the orientation null.
            if (activity != null && (resources = activity.getResources()) != null
                    && (configuration = resources.getConfiguration()) != null) {
                orientation = configuration.orientation;
            } else {
                orientation = null;
            }
            // Portrait with a visible bar skips straight to the height lookup; every other case
            // goes to the landscape check.
            if (orientation == null || orientation != Configuration.ORIENTATION_PORTRAIT || !hasNavigationBar(activity)) {
                if (orientation == null || orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    return 0;
                }
                // In landscape only a navigation bar that is wider than tall counts
                boolean horizontalNavigationBar;
                // Before Lollipop the bar view cannot be looked up, so landscape always ends with
                // 0 there.
                if (hasNavigationBar(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Window window;
                    View decorView;
                    View navigationBar;
                    if (activity != null && (window = activity.getWindow()) != null
                            && (decorView = window.getDecorView()) != null) {
                        // android.R.id.navigationBarBackground is the platform id for the system
                        // navigation bar background view.
                        navigationBar = decorView.findViewById(android.R.id.navigationBarBackground);
                    } else {
                        navigationBar = null;
                    }
                    if (navigationBar != null) {
                        // Example: a bar 1080 wide and 48 tall gives true; one 48 wide and 1080
                        // tall gives false.
                        horizontalNavigationBar = navigationBar.getHeight() < navigationBar.getWidth();
                    } else {
                        horizontalNavigationBar = false;
                    }
                } else {
                    horizontalNavigationBar = false;
                }
                if (!horizontalNavigationBar) {
                    return 0;
                }
            }
            // orientation is non-null here, since both paths that reach this line have checked it.
            return ScreenUtils.getNavigationBarHeight(orientation.intValue());
        }

        /**
         * Check whether activity has navigation bar
         *
         * @param activity Activity to check
         * @return true if activity has a visible navigation bar
         */
        private static boolean hasNavigationBar(Activity activity) {
            boolean visible = false;
            // The navigationBarBackground id is only available from Lollipop, so older versions
            // keep false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window;
                View decorView;
                View navigationBar;
                if (activity != null && (window = activity.getWindow()) != null
                        && (decorView = window.getDecorView()) != null) {
                    navigationBar = decorView.findViewById(android.R.id.navigationBarBackground);
                } else {
                    navigationBar = null;
                }
                // Bars that are invisible or gone do not count.
                if (navigationBar != null && navigationBar.getVisibility() == View.VISIBLE) {
                    visible = true;
                }
            }
            return visible;
        }
    }

    /**
     * Replays its latest value to new subscribers; nothing in this class emits to it, so values
     * come from callers through the getters.
     */
    private static final BehaviorSubject<Integer> orientationSubject;

    static {
        BehaviorSubject<Integer> create = BehaviorSubject.create();
        orientationSubject = create;
    }

    public static final WeakReference<Activity> getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the same subject as getOrientationStream, but as a raw type.
     */
    public static final BehaviorSubject getOrientationSubject() {
        return orientationSubject;
    }

    public static final void setCurrentActivity(Activity activity) {
        // Wraps the activity in a new weak reference, so holding it here does not keep the
        // activity alive.
        currentActivity = new WeakReference<>(activity);
    }

    /**
     * Returns the same subject as getOrientationSubject, typed to Integer.
     */
    public static final BehaviorSubject<Integer> getOrientationStream() {
        return orientationSubject;
    }
}
