// Stand-in for the PayPal Android SDK (ProofOfPayment): PayPal's id of a completed payment.
package com.paypal.android.sdk.payments;

public final class ProofOfPayment {
    private final String paymentId;

    ProofOfPayment(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }
}
