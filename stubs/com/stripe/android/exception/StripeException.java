// Stand-in for the Stripe Android SDK (StripeException): a failed Stripe call.
package com.stripe.android.exception;

public abstract class StripeException extends Exception {
    public StripeException(String message, Throwable cause) {
        super(message, cause);
    }
}
