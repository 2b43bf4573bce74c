// Stand-in for Twitter Kit (TwitterAuthClient): signing in needs Twitter, which is not reachable here, so
// authorize tells the callback it failed (on the main thread; directly when no main looper is prepared).
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        TwitterException failure = new TwitterException("Authorize failed: Twitter can't be reached.");
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.failure(failure);
        } else {
            new Handler(main).post(() -> callback.failure(failure));
        }
    }

    /** No sign-in screen is ever started, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
