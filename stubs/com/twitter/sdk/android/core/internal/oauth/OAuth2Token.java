// Stand-in for Twitter Kit (OAuth2Token): an app-only bearer token; none is fetched here.
package com.twitter.sdk.android.core.internal.oauth;

public class OAuth2Token {
    private final String tokenType;
    private final String accessToken;

    public OAuth2Token(String tokenType, String accessToken) {
        this.tokenType = tokenType;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
