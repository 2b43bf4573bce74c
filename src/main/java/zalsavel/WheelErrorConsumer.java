/*
 * Shared stateless Consumer that casts each item to Throwable and passes it to
 * WheelActivity.logError; it holds no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelErrorConsumer implements Consumer {
    public static final WheelErrorConsumer instance = new WheelErrorConsumer();

    @Override
    public final void accept(Object error) {
        WheelActivity.logError((Throwable) error);
    }
}
