/*
 * Casts each emitted item to PaymentTransaction and hands it, with the activity given at
 * construction, to WheelActivity.onSpinResult; other types throw ClassCastException.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;
import io.reactivex.functions.Consumer;

public final class WheelPurchaseConsumer implements Consumer {

    @Override
    public final void accept(Object transaction) {
        WheelActivity.onSpinResult(this.activity, (PaymentTransaction) transaction);
    }

    public WheelPurchaseConsumer(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
