/*
 * Forwards each Throwable, with the activity captured at construction, to
 * WheelActivity.onRewardLoadError; anything that is not a Throwable fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelErrorHandler implements Consumer {
    @Override
    public final void accept(Object error) {
        WheelActivity.onRewardLoadError(this.activity, (Throwable) error);
    }

    public WheelErrorHandler(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
