// Stand-in for Twitter Kit (com.twitter.sdk.android.core.TwitterAuthToken): a user's OAuth token and secret.
// Some of the app's code reads them as ॱ (token) and ˊ (secret).
package com.twitter.sdk.android.core;

public class TwitterAuthToken {
    public final String token;
    public final String secret;
    public final String ॱ;
    public final String ˊ;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
        this.ॱ = token;
        this.ˊ = secret;
    }
}
