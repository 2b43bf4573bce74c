package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

/**
 * Passes reward loading failures to the held activity. The item must be a Throwable.
 */
public final class WheelErrorHandler implements Consumer2 {
    @Override
    public final void accept(Object error) {
        WheelActivity.onRewardLoadError(this.activity, (Throwable) error);
    }

    public WheelErrorHandler(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
