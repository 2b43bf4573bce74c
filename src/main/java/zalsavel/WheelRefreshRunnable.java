/*
 * Each run invokes WheelActivity.hideLoading on the activity it was constructed with; that
 * reference never changes.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

public final class WheelRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        WheelActivity.hideLoading(this.activity);
    }

    public WheelRefreshRunnable(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
