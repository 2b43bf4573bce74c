// Stand-in for Flurry Ads: every fetch ends in "no fill", told to the app's listener on the main thread
// (directly when no main looper is prepared), as the SDK reports a fetch.
package com.flurry.android.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    /** The SDK's error code for "no ad available". */
    static final int CODE = 1;

    private NoFill() {
    }

    static void report(Runnable callback) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.run();
        } else {
            new Handler(main).post(callback);
        }
    }
}
