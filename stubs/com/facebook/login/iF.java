// Stand-in for the Facebook SDK (com.facebook.login.iF, a name kept from the shrunk SDK): a log-in result as
// some of the app's code reads it, ˊ being the access token. LoginResult is one.
package com.facebook.login;

import com.facebook.AccessToken;

public class iF {
    public final AccessToken ˊ;

    iF(AccessToken accessToken) {
        this.ˊ = accessToken;
    }
}
