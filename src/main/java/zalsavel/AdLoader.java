package zalsavel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.List;

/**
 * Base of the native ad handlers. Each configured network has a Slot that runs its Requests one at
 * a time. A request asks the networks in config order: an ad ends it (to its listener, or to the
 * pool when it has none), a null delivery (no fill) passes it to the next network, and when no
 * network is left the listener hears null.
 */
public abstract class AdLoader implements AdHost, SectionSelectionListener {
    protected List<String> networkNames;
    protected int capacity;
    protected int[] perNetworkCapacities;
    protected NativeAdPool nativeAdPool;
    protected Slot[] slots;
    protected boolean pendingInit = true;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private String name;
    private Logger logger = Logger.createLogger().tag("AdLoader").reset();
    private WeakReference<Activity> activity;
    private boolean paused;
    private int loading;
    private int requestCount;

    public abstract void initialize();

    public abstract AdSlot getAd(boolean isPrefetch, AdReadyListener listener);

    public abstract boolean isValid(AdSlot ad);

    /** Adds a request for the network at config position priority, or nothing for an unknown one. */
    public abstract void loadAd(String network, AdReadyListener listener, int priority);

    public abstract int getNetworkCount();

    protected final void setName(String name) {
        this.name = name;
        logger = Logger.createLogger().tag(name).reset();
    }

    public final Logger getLogger() {
        return logger;
    }

    public final String getDisplayName() {
        return name;
    }

    protected final String getSlotName() {
        return name;
    }

    /** True while a request runs or waits in a slot's queue. */
    public final boolean isLoading() {
        if (loading > 0) {
            return true;
        }
        if (slots != null) {
            for (Slot slot : slots) {
                if (!slot.queue.isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Activity getActivity() {
        return activity != null ? activity.get() : null;
    }

    /** The resumed activity, or null; the native ads fall back to the application context. */
    @Override
    public final Context getContext() {
        return getActivity();
    }

    @Override
    public final void onSectionSelected(int position) {
        loading++;
    }

    @Override
    public final void onSectionDeselected(int position) {
        loading--;
    }

    public AdSlot nextAd(boolean isPrefetch) {
        return getAd(isPrefetch, null);
    }

    /** A slot handed back by the adapter returns to the pool as a used ad. */
    public void setSelected(AdSlot ad) {
        if (ad != null && nativeAdPool != null) {
            nativeAdPool.addAd(ad);
        }
    }

    /** Ads still missing to fill the pool up to capacity, less the ads held and requested. */
    protected final int getPendingCount() {
        if (nativeAdPool == null) {
            return 0;
        }
        int queued = 0;
        for (Slot slot : slots) {
            queued += slot.queue.size() + (slot.active != null ? 1 : 0);
        }
        return Math.max(capacity - nativeAdPool.getSize() - queued, 0);
    }

    public final void requestAds(int count, AdReadyListener listener) {
        if (pendingInit) {
            initialize();
        }
        for (int i = 0; i < count; i++) {
            loadFrom(0, listener);
        }
    }

    /** Runs on the main thread (AdLoadTask): asks the networks from position on. */
    static void deliver(AdLoader loader, int position, AdReadyListener listener) {
        loader.loadFrom(position, listener);
    }

    private void loadFrom(int position, AdReadyListener listener) {
        int before = requestCount;
        for (int i = position; i < networkNames.size(); i++) {
            loadAd(networkNames.get(i), listener, i);
            if (requestCount != before) {
                return;
            }
        }
        logger.info("No network filled the request " + name);
        if (listener != null) {
            listener.onAdReady(null);
        }
    }

    protected final void refillPool() {
        if (pendingInit) {
            initialize();
        }
    }

    protected final void loadAds() {
        requestAds(getPendingCount(), null);
    }

    protected final void resumeAds(Activity activity) {
        this.activity = new WeakReference<>(activity);
        paused = false;
        if (slots != null) {
            for (Slot slot : slots) {
                slot.runNext();
            }
        }
    }

    protected final void setActivity(Activity activity) {
        this.activity = activity != null ? new WeakReference<>(activity) : null;
    }

    protected final void pauseAds() {
        paused = true;
    }

    protected final void releaseAds() {
        if (nativeAdPool != null) {
            nativeAdPool.clear();
            nativeAdPool = null;
            pendingInit = true;
        }
    }

    protected final void stopAds() {
        if (slots != null) {
            for (Slot slot : slots) {
                slot.queue.clear();
                Request active = slot.active;
                if (active != null) {
                    // A stopped request ends without a delivery, so no later answer moves it on.
                    slot.active = null;
                    onSectionDeselected(slot.position);
                    active.done = true;
                    active.cancel();
                }
            }
        }
        // Only a finishing or destroyed activity is let go: a stop can come after another screen has
        // attached (the launcher stops once the main screen has resumed), and that screen stays.
        Activity attached = getActivity();
        if (attached == null || attached.isFinishing() || attached.isDestroyed()) {
            activity = null;
        }
    }

    /**
     * One network's queue. The listener hears the slot's position when a request starts and ends.
     */
    public abstract static class Slot {
        private final int capacity;
        private final int position;
        private final SectionSelectionListener listener;
        private final String name;
        final ArrayDeque<Request> queue = new ArrayDeque<>();
        Request active;
        private int failures;
        private long resumeAt;

        public Slot(int capacity, int position, SectionSelectionListener listener, String name) {
            this.capacity = capacity;
            this.position = position;
            this.listener = listener;
            this.name = name;
        }

        public abstract String getNetworkName();

        public abstract String getAdUnitId();

        public abstract long getBackoffMillis(int pendingCount);

        public final int getCapacity() {
            return capacity;
        }

        public final void addRequest(Request request, int priority) {
            request.getLoader().requestCount++;
            queue.add(request);
            runNext();
        }

        final void runNext() {
            if ((active != null && !active.isReady()) || queue.isEmpty() || queue.peek().getLoader().paused) {
                return;
            }
            long wait = resumeAt - SystemClock.uptimeMillis();
            if (wait > 0) {
                MAIN.postDelayed(this::runNext, wait);
                return;
            }
            active = queue.poll();
            listener.onSectionSelected(position);
            active.run();
        }

        final void finish(Request request, boolean filled) {
            if (request != active) {
                return;
            }
            active = null;
            listener.onSectionDeselected(position);
            // After a no-fill, the next request of this network waits the backoff.
            failures = filled ? 0 : failures + 1;
            resumeAt = filled ? 0 : SystemClock.uptimeMillis() + getBackoffMillis(failures);
            runNext();
        }
    }

    /**
     * One ad request on one slot. The first delivery ends it; later ones (several ads from one
     * load) go to the pool.
     */
    public abstract class Request implements Runnable {
        public final Slot slot;
        private final AdReadyListener listener;
        private int priority;
        private boolean done;

        protected Request(Slot slot, AdReadyListener listener) {
            this.slot = slot;
            this.listener = listener;
        }

        public void cancel() {
            done = true;
        }

        public boolean isReady() {
            return done;
        }

        public final void deliver(AdSlot ad) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // SDK answers may come on any thread; the slots are only touched on the main one.
                MAIN.post(() -> deliver(ad));
                return;
            }
            boolean first = !done;
            done = true;
            if (!first || listener == null) {
                if (ad != null) {
                    if (pendingInit) {
                        initialize();
                    }
                    nativeAdPool.addAd(ad);
                }
            }
            if (first) {
                slot.finish(this, ad != null);
                if (ad == null) {
                    // SDK answers may come on any thread; the next network is asked on the main one.
                    MAIN.post(new AdLoadTask(AdLoader.this, priority + 1, listener));
                } else if (listener != null) {
                    listener.onAdReady(ad);
                }
            }
        }

        public final String getAdUnitId() {
            return slot.getAdUnitId();
        }

        public final int getPriority() {
            return priority;
        }

        public final void setPriority(int priority) {
            this.priority = priority;
        }

        public final AdLoader getLoader() {
            return AdLoader.this;
        }
    }
}
