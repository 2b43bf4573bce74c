// Stand-in for Twitter Kit (com.twitter.sdk.android.core.Twitter): keeps the config; no Twitter call is made.
package com.twitter.sdk.android.core;

public class Twitter {
    private static volatile TwitterConfig config;

    private Twitter() {
    }

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
