/*
 * LiveData observer that holds a binding rather than an activity, and passes each SyncStatus
 * change to MainActivity's static updateSyncAnimation.
 */
package zalsavel;

import android.arch.lifecycle.Observer;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityLiveDataObserver implements Observer {
    private final BackgroundStatusBindingBase binding;

    public MainActivityLiveDataObserver(BackgroundStatusBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object value) {
        // A value that is not a SyncStatus throws ClassCastException before updateSyncAnimation
        // runs.
        MainActivity.updateSyncAnimation(this.binding, (SyncStatus) value);
    }
}
