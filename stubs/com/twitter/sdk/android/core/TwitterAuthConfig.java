// Stand-in for Twitter Kit (com.twitter.sdk.android.core.TwitterAuthConfig): the app's consumer key and secret;
// nothing uses them here (Twitter is not reachable).
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
