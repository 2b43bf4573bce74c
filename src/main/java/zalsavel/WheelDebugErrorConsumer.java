/*
 * Stateless RxJava consumer, shared as INSTANCE, that casts each item to Throwable and forwards it
 * to WheelDebugActivity.onError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelDebugActivity;
import io.reactivex.functions.Consumer;

public final class WheelDebugErrorConsumer implements Consumer {
    public static final WheelDebugErrorConsumer INSTANCE = new WheelDebugErrorConsumer();

    @Override
    public final void accept(Object obj) {
        WheelDebugActivity.onError((Throwable) obj);
    }
}
