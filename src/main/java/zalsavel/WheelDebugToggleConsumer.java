/*
 * RxJava consumer bound to one WheelDebugActivity. It casts each item to Boolean and passes it,
 * together with that activity, to onSpinsAdded.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import io.reactivex.functions.Consumer;

public final class WheelDebugToggleConsumer implements Consumer {
    private final WheelDebugActivity activity;

    public WheelDebugToggleConsumer(WheelDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        WheelDebugActivity.onSpinsAdded(this.activity, (Boolean) obj);
    }
}
