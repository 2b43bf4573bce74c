// Stand-in for the Stripe Android SDK (CardException): a card was declined.
package com.stripe.android.exception;

public class CardException extends StripeException {
    public CardException(String message, String requestId, String code, String param, String declineCode,
                         String charge, Integer statusCode, Throwable cause) {
        super(message, cause);
    }
}
