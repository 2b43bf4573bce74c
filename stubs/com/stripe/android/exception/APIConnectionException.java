// Stand-in for the Stripe Android SDK (APIConnectionException): Stripe's servers could not be reached.
package com.stripe.android.exception;

public class APIConnectionException extends StripeException {
    public APIConnectionException(String message) {
        super(message, null);
    }
}
