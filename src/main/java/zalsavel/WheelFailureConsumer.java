/*
 * Passes each Throwable together with the activity given at construction to
 * WheelActivity.onSpinError; items of another type make the cast throw.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelFailureConsumer implements Consumer {
    @Override
    public final void accept(Object error) {
        WheelActivity.onSpinError(this.activity, (Throwable) error);
    }

    public WheelFailureConsumer(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
