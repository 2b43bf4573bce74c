/*
 * Runnable that calls the activity's static disableReward with the held activity each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityUpdateRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityUpdateRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.disableReward(this.activity);
    }
}
