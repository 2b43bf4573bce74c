// Stand-in for Flurry Analytics (com.flurry.android.FlurryAgent): sessions and settings are accepted and
// nothing is recorded or sent (no network).
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        public Builder withConsent(FlurryConsent consent) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
