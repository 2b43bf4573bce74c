// Stand-in for the AWS AppSync SDK: supplies the signed-in user's token to the client.
package com.amazonaws.mobileconnectors.appsync.sigv4;

public interface OidcAuthProvider {
    String getLatestAuthToken();
}
