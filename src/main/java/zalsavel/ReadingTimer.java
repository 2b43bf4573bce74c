/*
 * Counts reading time in whole seconds. A handler on the constructing thread's looper ticks every
 * second for as long as the thread runs, and it adds 1000 ms only while a session is set and that
 * session's bottomAdsEnabled flag is true.
 */
package zalsavel;

import android.os.Handler;
import android.os.Message;

public final class ReadingTimer {
    // Ticks once a second; time only counts while the session allows it
    Handler tickHandler = new Handler() {

        @Override
        public final void handleMessage(Message msg) {
            boolean adsEnabled;
            if (ReadingTimer.this.session != null) {
                adsEnabled = ReadingTimer.this.session.bottomAdsEnabled;
                if (adsEnabled) {
                    ReadingTimer.this.elapsedMillis = ReadingTimer.this.elapsedMillis + 1000L;
                }
            }

            ReadingTimer.this.tickHandler.sendEmptyMessageDelayed(0, 1000L);
        }
    };

    public ViewerAdsManager session;
    public long elapsedMillis = 0L;

    public ReadingTimer() {
        // Posts the first tick, and every handled tick schedules the next one.
        tickHandler.sendEmptyMessageDelayed(0, 1000L);
    }

    public static ReadingTimer instance;
}
