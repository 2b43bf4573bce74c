package zalsavel;

import com.zalsavel.mangarock.android.screens_v3.wheel.WheelActivity;

/**
 * Passes a spin transaction to the held activity. The item must be a PaymentTransaction.
 */
public final class WheelPurchaseConsumer implements Consumer2 {

    @Override
    public final void accept(Object transaction) {
        WheelActivity.onSpinResult(this.activity, (PaymentTransaction) transaction);
    }

    public WheelPurchaseConsumer(WheelActivity activity) {
        this.activity = activity;
    }

    private final WheelActivity activity;
}
