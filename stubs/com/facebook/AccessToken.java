// Stand-in for the Facebook SDK (com.facebook.AccessToken): nobody is signed in to Facebook here, so there is
// no current token.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }
}
