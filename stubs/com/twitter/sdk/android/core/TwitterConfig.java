// Stand-in for Twitter Kit (TwitterConfig): the settings Twitter.initialize takes.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final TwitterAuthConfig authConfig;
    final boolean debug;

    TwitterConfig(TwitterAuthConfig authConfig, boolean debug) {
        this.authConfig = authConfig;
        this.debug = debug;
    }

    public static class Builder {
        private TwitterAuthConfig authConfig;
        private boolean debug;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
        }

        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            this.authConfig = authConfig;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(authConfig, debug);
        }
    }
}
