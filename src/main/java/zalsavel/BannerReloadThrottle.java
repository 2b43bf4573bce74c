/*
 * Limits banner reloads to one per 15 seconds through a process-wide singleton. A request outside
 * that window posts the reload to the main thread at once. One inside it schedules a single
 * delayed reload for the rest of the window and marks it pending, and further requests are dropped
 * until doReload runs and clears the flag.
 */
package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.IronSourceBannerLayout$4;

public final class BannerReloadThrottle {

    private static BannerReloadThrottle instance;
    private long lastReloadTime = 0l;
    private boolean reloadPending = false;

    /**
     * Lazily creates the single instance; synchronized on the class so concurrent first calls
     * share one object.
     */
    public static synchronized BannerReloadThrottle getInstance() {
        if (instance == null)
            instance = new BannerReloadThrottle();

        return instance;
    }

    private BannerReloadThrottle() {

    }

    public final void requestReload(final IronSourceBannerLayout layout, final IronSourceError adInstance) {
        synchronized (this) {
            if (!reloadPending) {
                long diff = System.currentTimeMillis() - lastReloadTime;

                // Example: a last reload 6000 ms ago gives diff 6000, so the reload is delayed by
                // 9000 ms; a diff of exactly 15000 takes the delayed branch with zero delay.
                if (diff > 15000) {
                    lastReloadTime = System.currentTimeMillis();
                    reloadPending = false;
                    new Handler(Looper.getMainLooper()).post(new IronSourceBannerLayout$4(layout, adInstance));
                } else {
                    reloadPending = true;
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doReload(layout, adInstance);
                        }
                    }, 15000 - diff);
                }
            }
        }
    }

    public final boolean isReloadPending() {
        synchronized (this) {
            return reloadPending;
        }
    }

    /**
     * Run by the delayed runnable; it restamps the time and clears the pending flag before
     * posting, so the next window counts from this reload.
     */
    void doReload(IronSourceBannerLayout layout, IronSourceError adInstance) {
        synchronized (this) {
            lastReloadTime = System.currentTimeMillis();
            reloadPending = false;
            new Handler(Looper.getMainLooper()).post(new IronSourceBannerLayout$4(layout, adInstance));
        }
    }
}
