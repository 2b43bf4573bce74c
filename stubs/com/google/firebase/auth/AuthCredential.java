// Stand-in for Firebase Authentication (AuthCredential): a provider token handed to sign-in or linking.
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider;

    AuthCredential(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }
}
