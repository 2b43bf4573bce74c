// Stand-in for the Facebook SDK (com.facebook.AccessToken): nobody is signed in to Facebook here, so there is
// no current token. Some of the app's code calls getCurrentAccessToken() as ˎ() and reads the token as ॱ.
package com.facebook;

public class AccessToken {
    public final String ॱ;

    public AccessToken(String token) {
        this.ॱ = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public static AccessToken ˎ() {
        return getCurrentAccessToken();
    }

    public String getToken() {
        return ॱ;
    }
}
