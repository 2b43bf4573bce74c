/*
 * Counts milliseconds of on-screen time in elapsed, using a Handler message that repeats once per
 * second for as long as the timer exists. A tick adds 1000 only while activityRef is non-null and
 * visible is true, so callers set those two fields to start or pause counting, and they reset
 * elapsed through setElapsed. One shared timer is kept through setInstance and getInstance.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTimer {
    private static ActivityTimer instance;
    public static final Companion Companion = new Companion((byte) 0);
    public WeakReference<Activity> activityRef;
    long elapsed;
    /**
     * Created with no Looper argument, so it binds to the Looper of the thread that builds the
     * timer; each tick schedules the next one, whether or not it counted.
     */
    private final Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            if (ActivityTimer.this.activityRef != null && ActivityTimer.this.visible) {
                ActivityTimer.this.elapsed += 1000;
            }
            sendEmptyMessageDelayed(0, 1000);
        }
    };
    public boolean visible;

    public ActivityTimer() {
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public static final WeakReference getActivityRef(ActivityTimer timer) {
        return timer.activityRef;
    }

    public static final void setInstance(ActivityTimer timer) {
        instance = timer;
    }

    public static final boolean isVisible(ActivityTimer timer) {
        return timer.visible;
    }

    public static final ActivityTimer getInstance() {
        return instance;
    }

    public static final void setElapsed(ActivityTimer timer, long elapsed) {
        timer.elapsed = elapsed;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
