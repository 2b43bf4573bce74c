package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Hold a request and control if it should throttle it or not
 */
public final class MediationRequestTracker {
    RewardedVideoListener mediationListener = null;
    AdapterListener adapterListener = null;
    /**
     * Time of the last dispatch per key, so a key's first request always dispatches at once.
     */
    private Map<String, Long> lastRequestTimes = new HashMap<>();
    /**
     * A key maps to true only while a delayed request for it is queued, and goes back to false
     * after that request runs.
     */
    Map<String, Boolean> pendingRequests = new HashMap<>();

    /**
     * Request mediation
     * If the last mediation request was less than 15 seconds ago,
     * the request is postponed until 15 seconds have passed
     *
     * @param adInstance the mediation ad instance
     */
    public final void requestMediation(final IronSourceError adInstance) {
        synchronized (this) {
            // "mediation" is the key shared with isMediationReady and with the routing in
            // dispatchRequest.
            requestWithThrottle("mediation", adInstance);
        }
    }

    public final void requestAd(final String packageName, final IronSourceError adInstance) {
        synchronized (this) {
            requestWithThrottle(packageName, adInstance);
        }
    }

    /**
     * Check if a delayed request is pending for this package
     *
     * @param packageName the ad source to query
     * @return true or false
     */
    public final boolean isAdReadyFor(String packageName) {
        synchronized (this) {
            return isAdReady(packageName);
        }
    }

    /**
     * Check if a delayed mediation request is pending
     *
     * @return true or false
     */
    public final boolean isMediationReady() {
        synchronized (this) {
            return isAdReady("mediation");
        }
    }

    private boolean isAdReady(String packageName) {
        // Null or empty names are never reported as pending.
        if (!TextUtils.isEmpty(packageName) && pendingRequests.containsKey(packageName))
            return pendingRequests.get(packageName);

        return false;
    }

    void requestWithThrottle(final String packageName, final IronSourceError adInstance) {
        // check to see if already pending
        if (!isAdReady(packageName)) {
            if (!lastRequestTimes.containsKey(packageName)) {
                dispatchRequest(packageName, adInstance);
            } else {
                long diff = System.currentTimeMillis() - lastRequestTimes.get(packageName).longValue();

                // the last request is old enough, no need to throttle
                if (diff > 15000) {
                    dispatchRequest(packageName, adInstance);
                }
                // otherwise delay the request until 15 seconds have passed since the last one
                else {
                    // now we are working on it
                    pendingRequests.put(packageName, true);

                    // Example: last dispatch at t=10000 and a request at t=16000 give diff 6000,
                    // so the dispatch runs on the main thread 9000 ms later, at t=25000.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (MediationRequestTracker.this) {
                                dispatchRequest(packageName, adInstance);
                                pendingRequests.put(packageName, false);
                            }
                        }
                    }, 15000 - diff);
                }
            }
        }
    }

    /**
     * The time is recorded even when no listener is set, so a dropped dispatch still starts a new
     * 15-second window.
     */
    void dispatchRequest(final String packageName, final IronSourceError adInstance) {
        // remember when this request was dispatched
        lastRequestTimes.put(packageName, System.currentTimeMillis());

        // mediation requests go to the mediation listener...
        if (packageName.equalsIgnoreCase("mediation")) {
            // The name check ignores case, so "Mediation" reaches this listener but is throttled
            // separately from "mediation".
            if (mediationListener != null) {
                mediationListener.onAdLoaded(adInstance);
            }
        }
        // ...all others to the adapter listener
        else {
            // With no listener set, the request is silently dropped.
            if (adapterListener != null) {
                adapterListener.onAdReady(packageName, adInstance);
            }
        }
    }
}
