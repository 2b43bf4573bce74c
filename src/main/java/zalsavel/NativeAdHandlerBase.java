/*
 * Fixes the native ad handler's lifecycle hooks to set actions. Start refills the pool and loads
 * ads right away unless autoLoad is set. Resume, pause and stop map to resumeAds, pauseAds and
 * stopAds.
 */
package zalsavel;

import android.app.Activity;

import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;

import java.util.List;

public class NativeAdHandlerBase extends NativeAdHandler {
    private boolean autoLoad;

    public NativeAdHandlerBase(String placementId, List<AppConfig2> configs, int poolSize, boolean autoLoad, String appVersion) {
        super(placementId, configs, poolSize, appVersion);
        // Raises capacity to at least 1, so a pool size of zero or less still leaves one slot.
        this.capacity = Math.max(this.capacity, 1);
        this.autoLoad = autoLoad;
    }

    @Override
    public final void onStart(Activity activity) {
        refillPool();
        if (!autoLoad) {
            loadAds();
        }
        super.onStart(activity);
    }

    @Override
    public final void onResume(Activity activity) {
        resumeAds(activity);
    }

    @Override
    public final void onPause(Activity activity) {
        pauseAds();
    }

    @Override
    public final void onStop() {
        stopAds();
    }
}
