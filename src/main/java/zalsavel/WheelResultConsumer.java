/*
 * Sends each emitted PaymentTransaction to WheelActivity.showReward together with the activity and
 * the TypedRating source captured at construction; a non-PaymentTransaction item fails the cast.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelResultConsumer implements Consumer {
    @Override
    public final void accept(Object transaction) {
        WheelActivity.showReward(this.activity, this.source, (PaymentTransaction) transaction);
    }

    public WheelResultConsumer(WheelActivity activity, TypedRating source) {
        this.activity = activity;
        this.source = source;
    }

    private final WheelActivity activity;
    private final TypedRating source;
}
