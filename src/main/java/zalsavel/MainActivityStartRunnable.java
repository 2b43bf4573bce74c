/*
 * Runnable that calls the activity's static waitAndRefresh with the held activity each time it
 * runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityStartRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityStartRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.waitAndRefresh(this.activity);
    }
}
