// Stand-in for the Facebook SDK (com.facebook.login.LoginResult): the token a Facebook log-in gives; none is
// given here.
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult extends iF {
    public LoginResult(AccessToken accessToken) {
        super(accessToken);
    }

    public AccessToken getAccessToken() {
        return ˊ;
    }
}
