/*
 * Abstract handle for posting Runnables tied to an Activity; forActivity wraps the given Activity
 * in ActivityHelperImpl.
 */
package zalsavel;

import android.app.Activity;

public abstract class ActivityHelper {
    public abstract ActivityHelper post(Runnable runnable);

    public static final ActivityHelper forActivity(Activity activity) {
        return new ActivityHelperImpl(activity);
    }
}
