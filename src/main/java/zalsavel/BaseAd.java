/*
 * Common base for network ads that implement AdSlot. It stores the host, placement, ad unit id,
 * network name, priority and an event listener, and stamps the construction time for isExpired.
 * getContext and getActivity delegate to the host and give null without one. isReady returns the
 * closed flag, which load() and reportLoad() both set.
 */
package zalsavel;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAd implements AdSlot {

    protected AdHost host;
    protected int priority;
    protected long loadTime;
    protected AdEventListener listener;
    protected String adUnitId;
    protected String placement;
    protected String networkName;

    /**
     * Set by load() and reportLoad() and never cleared in this class.
     */
    protected boolean closed = false;
    /**
     * Becomes true on the first reportLoad call even when listener is null, so later calls send
     * nothing.
     */
    private boolean reported = false;

    public BaseAd(AdHost host, String placement, String adUnitId, String networkName) {
        // Chains through the private constructor, which gives priority 0 and no listener.
        this(host, placement, adUnitId, networkName, 0);
    }

    private BaseAd(AdHost host, String placement, String adUnitId, String networkName, int priority) {
        this(host, placement, adUnitId, networkName, 0, null);
    }

    public BaseAd(AdHost host, String placement, String adUnitId, String networkName, int priority, AdEventListener listener) {
        this.host = host;
        this.priority = priority;
        this.adUnitId = adUnitId;
        this.placement = placement;
        this.networkName = networkName;
        loadTime = System.currentTimeMillis();
        this.listener = listener;
    }

    @Override
    public boolean isExpired() {
        // loadTime is set only in the constructor, so this turns true once more than 3,600,000 ms
        // (one hour) have passed; 59 minutes in gives false.
        return System.currentTimeMillis() - loadTime > (1000 * 60 * 60);
    }

    @Override
    public final boolean isReady() {
        return closed;
    }

    @Override
    public final void load() {
        closed = true;
    }

    @Override
    public final int getPriority() {
        return priority;
    }

    public Context getContext() {
        if (host != null)
            return host.getContext();

        return null;
    }

    public final Activity getActivity() {
        if (host != null)
            return host.getActivity();

        return null;
    }

    /**
     * Notifies at most once, using the key adUnitId__placement__networkName, also when load()
     * already ran.
     */
    protected final void reportLoad() {
        if (!reported && listener != null) {
            String key = AdUtils.buildKey(adUnitId, placement, networkName);
            listener.onEvent(key);
        }
        reported = true;
        closed = true;
    }
}
