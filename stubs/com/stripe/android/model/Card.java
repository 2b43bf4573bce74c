// Stand-in for the Stripe Android SDK (com.stripe.android.model.Card): card details entered by the user or
// described by the app's billing server.
package com.stripe.android.model;

import org.json.JSONObject;

public class Card {
    private final String number;
    private final Integer expMonth;
    private final Integer expYear;
    private final String cvc;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    /** A card from a Stripe card object ("object": "card"), or null for any other object. */
    public static Card fromJson(JSONObject json) {
        if (json == null || !"card".equals(json.optString("object"))) {
            return null;
        }
        Integer expMonth = json.has("exp_month") ? json.optInt("exp_month") : null;
        Integer expYear = json.has("exp_year") ? json.optInt("exp_year") : null;
        return new Card(null, expMonth, expYear, null);
    }
}
