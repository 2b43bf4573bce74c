/*
 * Routes native ad requests for the "facebook" source to the Facebook SDK and passes every other
 * source to the base handler. loadAd queues a FacebookLoadTask on that network's slot, and the
 * slot runs it later. run creates the native ad with the app context and the request's ad unit id,
 * attaches a listener that wraps the task, and starts the load. cancel acts on the ad only after
 * run has created it.
 */
package zalsavel;

import android.content.Context;

import java.util.List;

public final class FacebookNativeLoader extends NativeAdHandlerBase {
    public FacebookNativeLoader(String placementId, List<AppConfig2> configs, int poolSize, boolean autoLoad, String appVersion) {
        super(placementId, configs, poolSize, autoLoad, appVersion);
    }

    @Override
    public void loadAd(String source, AdReadyListener listener, int priority) {
        switch (source) {
            case "facebook":
                // When Facebook ads are disabled, the request is dropped and the listener is never
                // called.
                if (isFacebookEnabled()) {
                    DebugFlags2.isEnabled();
                    getLogger().debug("Request FacebookNativeAd " + getDisplayName());
                    // indexOfNetwork maps the source name to its slot; the same slot is passed to
                    // the task and also receives the request at the given priority.
                    AdLoader.Request loadTask = new FacebookLoadTask(slots[indexOfNetwork(source)], listener);
                    loadTask.setPriority(priority);
                    slots[indexOfNetwork(source)].addRequest(loadTask, priority);
                }
                break;
            default:
                super.loadAd(source, listener, priority);
                break;
        }
    }

    /*****************************************************************
     * Loader tasks
     *****************************************************************/

    final class FacebookLoadTask extends AdLoader.Request {
        private com.facebook.ads.AuX adView;

        FacebookLoadTask(AdLoader.Slot loaderConfig, AdReadyListener readyListener) {
            super(loaderConfig, readyListener);
        }

        @Override
        public void cancel() {
            // Before run has executed there is no ad yet, so cancelling does nothing.
            if (adView != null) {
                adView.controller.d();
            }
        }

        @Override
        public void run() {
            final Context context = AppComponentHolder.instance.appComponent.getContext();
            adView = new com.facebook.ads.AuX(context, getAdUnitId());
            // The listener holds this task, so load results are routed back to the request that
            // started them.
            FacebookAdListener adListener = new FacebookAdListener(FacebookLoadTask.this);
            adView.controller.a(new com.facebook.ads.u456$2(adView, adListener));
            // Load the Native Ad
            adView.controller.a(com.facebook.ads.u456.MediaCacheFlag.ALL.cacheFlags, null);
        }
    }
}
