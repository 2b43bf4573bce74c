// Stand-in for Firebase Authentication (TwitterAuthProvider): wraps a Twitter token and secret as a credential.
package com.google.firebase.auth;

public final class TwitterAuthProvider {
    public static final String PROVIDER_ID = "twitter.com";

    private TwitterAuthProvider() {
    }

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID);
    }
}
