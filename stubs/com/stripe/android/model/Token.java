// Stand-in for the Stripe Android SDK (com.stripe.android.model.Token): a card token; none is made here.
package com.stripe.android.model;

public class Token {
    private final String id;

    Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
