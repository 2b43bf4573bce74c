/*
 * Holds an activity and the bundle it is saving, and forwards both to onActivitySaveInstanceState
 * on the listener given to dispatch, so one captured event can be replayed to several callbacks.
 */
package zalsavel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivitySaveInstanceStateDispatch implements LifecycleCallbackAction {
    private final Activity activity;
    private final Bundle savedState;

    ActivitySaveInstanceStateDispatch(LifecycleCallbackDispatcher listener, Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public void dispatch(Application.ActivityLifecycleCallbacks listener) {
        listener.onActivitySaveInstanceState(activity, savedState);
    }
}
