/*
 * Base for bus observers tied to an Activity: the bus calls onValue, and subclasses check the
 * activity's state before calling deliver.
 */
package zalsavel;

import android.app.Activity;

import java.lang.ref.WeakReference;

public abstract class ActivityObserver<T> {
    protected WeakReference<Activity> activityRef;

    protected ActivityObserver(Activity activity) {
        this.activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * False when the reference is null, the activity has been collected, or it is finishing.
     */
    protected final boolean isActivityAlive() {
        if (this.activityRef == null) {
            return false;
        }
        Activity activity = this.activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    public abstract void deliver(T value);

    abstract void onValue(T value);
}
