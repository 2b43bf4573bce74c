// Stand-in for the Stripe Android SDK (com.stripe.android.TokenCallback): told the outcome of createToken.
package com.stripe.android;

import com.stripe.android.model.Token;

public abstract class TokenCallback {
    public abstract void onError(Exception error);

    public abstract void onSuccess(Token token);
}
