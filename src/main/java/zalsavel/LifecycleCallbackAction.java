package zalsavel;

import android.app.Application;

/**
 * One activity lifecycle call handed to a listener (ActivityCreatedDispatch, ActivitySaveInstanceStateDispatch); written from those implementations.
 */
interface LifecycleCallbackAction {
    void dispatch(Application.ActivityLifecycleCallbacks listener);
}
