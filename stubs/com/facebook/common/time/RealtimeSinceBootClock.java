// Stand-in for Fresco's clock, part of the React Native host (no JS engine here): milliseconds since
// boot, counting deep sleep.
package com.facebook.common.time;

import android.os.SystemClock;

public final class RealtimeSinceBootClock {
    private static final RealtimeSinceBootClock INSTANCE = new RealtimeSinceBootClock();

    private RealtimeSinceBootClock() {
    }

    public static RealtimeSinceBootClock get() {
        return INSTANCE;
    }

    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
