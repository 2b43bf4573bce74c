// Stand-in for the Stripe Android SDK (com.stripe.android.Stripe): card tokens are made by Stripe's servers,
// which are not reachable here, so every request ends in onError (on the main thread; directly when no main
// looper is prepared) and nothing is paid.
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.model.Card;

public class Stripe {
    public void createToken(Card card, String publishableKey, TokenCallback callback) {
        Exception error = new APIConnectionException("IOException during API request to Stripe: the Stripe server can't be reached.");
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.onError(error);
        } else {
            new Handler(main).post(() -> callback.onError(error));
        }
    }
}
