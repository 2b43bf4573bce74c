/*
 * Runnable that calls the activity's static enableReward with the held activity each time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityReloadRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityReloadRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.enableReward(this.activity);
    }
}
