/*
 * Builds one AdQueue per configured placement, chosen by network name, and keeps the queues in
 * placement order. Each queue gets an AdRefreshTask as its refresh callback and an initial burst
 * of requests. After that, a Handler message with what = 1 fires every refreshIntervalMillis, asks
 * every queue for another ad and reschedules itself. Callers check hasAd, show an ad through
 * runOnFirstAd, stop everything with cancelRequests and restart the timer with onResume.
 */
package zalsavel;

import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialPool {

    public static final Logger log = Logger.createLogger().tag("PoolInterstitial").reset();

    private List<AdQueue> entries;
    private long refreshIntervalMillis;

    public interface Listener {

        void onLoadFinished(boolean success);

    }

    public Listener listener;

    public void onResume() {
        // Schedules a refresh only when none is already queued, so repeated resumes do not stack
        // timers.
        if (!this.handler.hasMessages(1)) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, this.refreshIntervalMillis);
            log.warn("activity resume. schedule request again");
        }
    }

    public void cancelRequests() {
        // Removing the timer message stops further periodic requests; each queue is then cleared.
        this.handler.removeMessages(1, null);
        for (AdQueue each : entries) {
            each.clearAll();
        }
    }

    public boolean hasAd() {
        for (AdQueue q : entries) {
            log.debug("check has ad: %s : %s", q.getAdType(), q.getLoadedAds().size() > 0);
            if (q.getLoadedAds().size() > 0) {
                return true;
            }
        }
        return false;
    }

    public void runOnFirstAd(Runnable run) {
        // Queues are tried in placement order, and the loop stops at the first loadNext that
        // returns true, so no later queue is asked.
        for (AdQueue q : entries) {
            if (q.loadNext(run)) {
                break;
            }
        }
    }

    public InterstitialPool(AppCompatActivity activity, int requestSize, long refreshIntervalMillis, List<AppConfig2> placements) {
        entries = new ArrayList<>();
        this.refreshIntervalMillis = refreshIntervalMillis;
        entries.clear();
        int poolSize = requestSize;
        log.debug("Init interstitial ad handler with pool size =%s and number of placement = %s", poolSize, placements.size());
        for (AppConfig2 placement : placements) {
            log.debug("placement: %s", placement.network);
            AdQueue loader = null;
            // A network not listed here leaves loader null, and that placement is skipped;
            // theme.defaultTheme is passed as each loader's placement id.
            switch (placement.network) {
                case "mopub":
                    loader = new MoPubInterstitialProvider(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "mmedia":
                    loader = new MillennialAdLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "flurry":
                    loader = new FlurryAdLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "ironsource":
                    loader = new IronSourceAdLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "amazon":
                    loader = new AmazonInterstitial(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "facebook":
                    loader = new FacebookInterstitial(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "mobfox":
                    loader = new MobfoxInterstitialLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "fyber":
                    loader = new FyberInterstitialLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "ogury":
                    loader = new OguryInterstitialLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
                case "mrads":
                    loader = new MRAdsInterstitialLoader(activity, poolSize, placement.theme.defaultTheme);
                    break;
            }
            if (loader != null) {
                this.entries.add(loader);
                loader.onRefreshRunnable = new AdRefreshTask(this, loader);
                // Requests continue until i passes poolSize / 2, inclusive. With poolSize 4 and
                // nothing loaded, i runs 0, 1, 2, giving three requestAd calls. With poolSize 1 it
                // gives one call.
                for (int i = loader.getLoadedCount(); i <= poolSize / 2; i++) {
                    loader.requestAd();
                }
            }
        }
        // The handler field is initialised before this constructor body runs, so the first refresh
        // can be scheduled here.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, this.refreshIntervalMillis);
    }

    // Reports a successfully loaded ad from the given queue to the listener.
    void notifyAdLoaded(AdQueue queue) {
        log.debug("%s: load ad success", queue.getAdType());
        // listener is optional; when it is null, the success is only logged.
        if (listener != null) {
            listener.onLoadFinished(true);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the pool, so
     * handleMessage runs on that thread.
     */
    public final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick asks every queue for one more ad, whatever the message holds, then
            // reschedules so that a single pending message remains.
            for (AdQueue each : entries) {
                each.requestAd();
            }
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, refreshIntervalMillis);
        }

    };

}
