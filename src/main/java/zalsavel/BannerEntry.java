/*
 * Shared state and scheduling for banner entries. Subclasses set loading, failCount and loadCount
 * around their network requests. After a failure they call onRefresh, which queues a delayed
 * message on scheduleHandler, and when a loaded banner is taken for display they call
 * resetRequested. setResumed gates that scheduling and onClose cancels it. trackImpression reports
 * one impression per displayed banner through the AdEventListener.
 */
package zalsavel;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class BannerEntry extends AbstractSlot {
    private static final Logger log = Logger.createLogger().tag("BannerAds").reset();
    protected WeakReference<Activity> activityRef;
    private boolean resumed;

    // Runs a scheduled reload while the entry is resumed and its activity is alive
    private Handler scheduleHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    loadScheduled = false;
                    // Message 1 clears loadScheduled first so onRefresh can queue again; every
                    // subclass shown implements onLoad by marking itself resumed.
                    if (resumed && isActivityAlive()) {
                        onLoad();
                    }
                    break;
                }
            }
        }
    };

    protected boolean loadScheduled;
    // A request is in flight; failCount counts failures since the last loaded banner.
    protected boolean loading;
    protected int failCount;
    protected String sourceId;
    protected String entryName;
    protected String placementKey;
    /**
     * Both start at -1, so the first onStart makes loadCount 0, and resetRequested copies that
     * value into usedCount.
     */
    protected int usedCount = -1;
    protected int loadCount = -1;

    protected boolean impressionTracked = false;
    protected AdEventListener tracker;

    public BannerEntry(String name, String sectionIfa, String k, int priority, AdEventListener adEventListener) {
        this.sourceId = sectionIfa;
        this.priority = priority;
        this.entryName = name;
        this.placementKey = k;
        this.tracker = adEventListener;
    }

    @Override
    public final String getSlotName() {
        return entryName;
    }

    @Override
    public final void onRefresh() {
        // The loadScheduled guard keeps at most one reload message queued, and nothing is
        // scheduled while the entry is paused.
        if (resumed && !loadScheduled) {
            log.warn("Schedule to load " + entryName + " after " + AdUtils.computeBackoffMillis(getLoadCount(), getPriority()), new Object[0]);
            loadScheduled = true;
            scheduleHandler.sendEmptyMessageDelayed(1, AdUtils.computeBackoffMillis(getLoadCount(), getPriority()));
        }
    }

    protected final void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    @Override
    public final void onClose() {
        log.debug("Stop banner ads: " + entryName, new Object[0]);
        resetLoadCount();
        resumed = false;
        loadScheduled = false;
        // Drops a queued reload so it cannot fire after the entry is closed.
        scheduleHandler.removeMessages(1);
    }

    protected final boolean isActivityAlive() {
        return null != activityRef &&
                null != activityRef.get() &&
                !activityRef.get().isDestroyed() &&
                !activityRef.get().isFinishing();
    }

    protected final Activity getActivity() {
        if (null != activityRef) {
            return activityRef.get();
        }
        return null;
    }

    @Override
    public final boolean isReady() {
        // True while a request is in flight or a reload is queued.
        return loading || loadScheduled;
    }

    @Override
    public void resetRequested() {
        super.resetRequested();
        usedCount = loadCount;
        log.warn("Banner ads: " + entryName + " number " + usedCount + " used", new Object[0]);
        impressionTracked = false;
    }

    // Reports the impression once per used banner
    protected final void trackImpression() {
        if (!impressionTracked && tracker != null) {
            // ViewerAdTracker looks this key up among keys it builds with buildKey(network,
            // position, placementId), so these three arguments have to stay in this order.
            tracker.onEvent(AdUtils.buildKey(entryName, sourceId, placementKey));
        }
        // Set even when there is no tracker, so repeat calls stay silent until resetRequested.
        impressionTracked = true;
    }
}
