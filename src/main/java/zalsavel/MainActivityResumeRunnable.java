/*
 * Runnable that calls the activity's static refreshMoreAfterResume with the held activity each
 * time it runs.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;

public final class MainActivityResumeRunnable implements Runnable {
    private final MainActivity activity;

    public MainActivityResumeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity.refreshMoreAfterResume(this.activity);
    }
}
