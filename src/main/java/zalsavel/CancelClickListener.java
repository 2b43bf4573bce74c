/*
 * Dialog button listener that reports a cancelled purchase to the owning PayPal helper: a click
 * forwards to onCancel, which passes true to the helper's purchase callback if one is set.
 */
package zalsavel;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    private final PaypalPurchaseHelper owner;

    public CancelClickListener(PaypalPurchaseHelper owner) {
        this.owner = owner;
    }

    public final void onCancel(DialogInterface dialog, int which) {
        if (owner.purchaseCallback != null)
            owner.purchaseCallback.onPurchaseResult(true);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        onCancel(dialogInterface, i);
    }
}
