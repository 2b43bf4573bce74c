/*
 * Passes each emitted count, cast to Integer, with the activity given at construction to
 * WheelActivity.showRockCount; a non-Integer item throws ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelCountConsumer implements Consumer {
    @Override
    public final void accept(Object count) {
        WheelActivity.showRockCount(this.activity, (Integer) count);
    }

    public WheelCountConsumer(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
