package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

/**
 * Passes spin failures to the held activity. The item must be a Throwable.
 */
public final class WheelFailureConsumer implements Consumer2 {
    @Override
    public final void accept(Object error) {
        WheelActivity.onSpinError(this.activity, (Throwable) error);
    }

    public WheelFailureConsumer(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
