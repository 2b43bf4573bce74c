/*
 * Runnable that calls MainActivity.refreshMoreTab on the activity bound at construction, deferring
 * that call to whoever runs it.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityRunnable implements Runnable {

    private final MainActivity activity;

    public MainActivityRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshMoreTab(activity);
    }
}
