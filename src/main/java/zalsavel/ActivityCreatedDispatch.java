/*
 * Captures an activity and its saved-state bundle when built, then replays them as an
 * onActivityCreated call on whatever ActivityLifecycleCallbacks listener is passed to dispatch.
 */
package zalsavel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class ActivityCreatedDispatch implements LifecycleCallbackAction {
    private final Activity activity;
    private final Bundle savedState;

    ActivityCreatedDispatch(LifecycleCallbackDispatcher listener, Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    @Override
    public void dispatch(Application.ActivityLifecycleCallbacks listener) {
        listener.onActivityCreated(activity, savedState);
    }
}
