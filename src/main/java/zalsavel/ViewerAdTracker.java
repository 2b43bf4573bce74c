/*
 * Counts banner impressions per audience category and reports them every hour. start loads the
 * keyword configuration into audienceByKey, mapping AdUtils.buildKey(network, position,
 * placementId) to a keyword id, and schedules the first report. onEvent posts each impression key
 * to a main-looper handler, which increments impressionCounts for the mapped category. At each
 * full hour the handler calls fireEvent and then reschedules. fireEvent logs the counts with an
 * MD5 of the profile audience and the seconds since the last report.
 */
package zalsavel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ViewerAdTracker implements AdEventListener {

    private static final Logger log = Logger.createLogger().tag("ViewerAdTracker").reset();

    private static ViewerAdTracker instance;

    /**
     * Creates one shared instance on first use; synchronized so concurrent first calls get the
     * same object.
     */
    public static synchronized ViewerAdTracker getInstance() {
        if (null == instance) {
            instance = new ViewerAdTracker();
        }
        return instance;
    }

    private String placement;

    public Map<String, Integer> impressionCounts = new HashMap<>();
    public Map<String, String> audienceByKey = new HashMap<>();

    public AtomicBoolean active = new AtomicBoolean(false);
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // Count one impression for the audience mapped to the ad key
                case 1585: {
                    String key = (String) msg.obj;
                    String category = audienceByKey.get(key);
                    // Keys with no category or an empty one are not counted; the first hit for a
                    // category starts from 0 and stores 1.
                    if (null != category && !"".equals(category)) {
                        Integer count = impressionCounts.get(category);
                        if (null == count) {
                            count = 0;
                        }
                        impressionCounts.put(category, count+1);
                        log.verbose("Accumulate impression for %s (%s): %d", key, category, count+1);
                    }
                    break;
                }
                // Report collected impressions and schedule the next report
                case 1588: {
                    fireEvent();
                    scheduleNextFire();
                    break;
                }
            }
        }
    };

    @Override
    public final void onEvent(String key) {
        if (active.get()) {
            // Only the key is posted; the counting itself runs on the main looper, where this
            // handler lives.
            handler.sendMessage(handler.obtainMessage(1585, key));
        }
    }

    private long lastFireTime;

    public final void start(String placement) {
        lastFireTime = System.currentTimeMillis();
        active.set(true);
        this.placement = placement;
        // Removing the queued report before rescheduling keeps a single hourly chain when start is
        // called again.
        handler.removeMessages(1588);
        impressionCounts.clear();
        audienceByKey.clear();
        List<Keyword> config = null;
        try {
            config = ((AdPlacements) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-ads-config", AdPlacements.class)).keywordGroup.keywords;
        } catch (Exception e) {
        }
        // If the config cannot be read, the tracker stays active but audienceByKey is empty, so
        // nothing is counted and no report is scheduled.
        if (null == config) {
            return;
        }
        for (Keyword keyword : config) {
            audienceByKey.put(AdUtils.buildKey(keyword.network, keyword.position, keyword.placementId), keyword.keywordId);
        }
        scheduleNextFire();
    }

    public void fireEvent() {
        ProfileSettings profileSettings = (ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class);
        String audience = profileSettings.audience;
        // While no audience is set, counts are kept rather than cleared, so they carry into the
        // next report.
        if (impressionCounts.size() > 0 && null != audience && !"".equals(audience)) {
            String audienceHash = HashUtils.md5Hex(audience);
            String audiences = buildAudienceString();
            if (null != audiences && !"".equals(audiences)) {
                log.warn("Firing event for audiences %s: %s", audienceHash, audiences);
                long elapsed = (System.currentTimeMillis() - lastFireTime) / 1000;
                AnalyticsLogger.logAdImpression(placement, audienceHash, audiences, elapsed);
                lastFireTime = System.currentTimeMillis();
            }
            impressionCounts.clear();
        }
    }

    // Schedules the next report at the start of the next full hour
    private void scheduleNextFire() {
        long now = System.currentTimeMillis();
        long h = 3600000L;
        // Example: at now = 5,400,000 ms, nextH is 2 and the target is 7,200,000, so the wait is
        // 1,800,000 ms; exactly on an hour, the wait is a full hour.
        long nextH = now / h + 1;
        long delay = nextH * h;
        log.warn("Next event firing: %s", new Date(delay));
        handler.sendEmptyMessageDelayed(1588, delay - now);
    }

    private String buildAudienceString() {
        StringBuilder joiner = new StringBuilder();
        // Entries follow HashMap key order, which is not fixed; with keys mapped to A and B and
        // counts {A:3}, the result is "A:3".
        for (String key : audienceByKey.keySet()) {
            String category = audienceByKey.get(key);
            Integer count = impressionCounts.get(category);
            if (null != count) {
                if (joiner.length() > 0) {
                    joiner.append("|");
                }
                joiner.append(category + ":" + count);
            }
        }
        return joiner.toString();
    }

}
