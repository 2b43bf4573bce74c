/*
 * Callable that defers PayPal receipt verification: call runs the owning helper's verifyPayment on
 * the stored confirmation, returning its Boolean or rethrowing its exception for the Rx stream to
 * deliver as an error.
 */
package zalsavel;

import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.util.concurrent.Callable;

final class VerifyCallable implements Callable {

    private final PaypalPurchaseHelper owner;
    private final PaymentConfirmation confirmation;

    public VerifyCallable(PaypalPurchaseHelper owner, PaymentConfirmation confirmation) {
        this.owner = owner;
        this.confirmation = confirmation;
    }


    @Override
    public final Object call() throws Exception {
        return owner.verifyPayment(confirmation);
    }
}
