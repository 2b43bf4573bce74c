/*
 * Native ad that wraps a MoPub NativeAd and also acts as its event listener. getViewForOrientation
 * sets the renderer's layout type and has the SDK create and render the view. setListener prepares
 * that view and adds it to a holder's container, and resume detaches and clears it. onShown does
 * the same and then destroys the SDK ad. reportLoad is called both when the view is prepared and
 * on each impression the SDK reports.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;

public final class MopubNativeAd extends AbstractNativeAd implements NativeAd.MoPubNativeEventListener {
    private final static Logger logger = Logger.createLogger().tag("MopubNativeAd").reset();

    private NativeAd nativeAd;
    private View adView;
    private AdView2 holder;

    public MopubNativeAd(
        AdHost adHost, String key, String source, String position, NativeAd nativeAd, int priority, AdEventListener listener
    ) {
        super(adHost, key, source, position, priority, listener);
        this.nativeAd = nativeAd;
        this.priority = priority;
        // Registering in the constructor means SDK impression and click callbacks reach this
        // instance from the start.
        nativeAd.setMoPubNativeEventListener(this);
    }

    @Override
    public final void onShown() {
        // Order: detach and clear the view first, then destroy the SDK ad.
        resume();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        logger.warn("MopubAd destroyed");
    }

    @Override
    public final void resume() {
        logger.warn("MopubAd detached");
        if (holder != null && adView != null) {
            holder.getAdContainer().removeView(adView);
        }
        // clear runs whenever a view exists, even with no holder bound.
        if (adView != null) {
            nativeAd.clear(adView);
        }
    }

    @Override
    public final void onHidden() {
        if (adView == null) {
            logger.info("AdView has not been created!");
        } else {
            logger.warn("Show MopubAd");
            // prepare ties the view to the ad for tracking; reportLoad then runs here and again
            // from onImpression.
            nativeAd.prepare(adView);
            reportLoad();
        }
    }

    @Override
    public final View getViewForOrientation(boolean forceCreate, int type) {
        logger.warn("Creating MopubAd view");
        // With no live activity nothing is created, and the cached adView, which may be null, is
        // returned.
        if (adView == null || forceCreate) {
            Activity activity = getActivity();
            boolean valid = activity != null
                && !activity.isFinishing()
                && !activity.isDestroyed();
            if (valid) {
                MoPubAdRenderer renderer = nativeAd.getMoPubAdRenderer();
                // The layout type is written before createAdView, which reads it to choose the
                // layout; only a MoPubNativeRenderer receives it.
                if (renderer instanceof MoPubNativeRenderer) {
                    ((MoPubNativeRenderer)renderer).layoutType = type;
                }
                adView = nativeAd.createAdView(activity, null);
                nativeAd.renderAdView(adView);
            }
            if (adView != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                if (parent != null) {
                    parent.removeView(adView);
                }
            }
        }
        return adView;
    }

    @Override
    public final void setListener(AdView2 holder) {
        logger.warn("MopubAd bind to holder");
        // The first bind creates and renders a view for the holder's layout id; later binds reuse
        // the cached view.
        if (adView == null) {/* invoke render*/
            adView = getViewForOrientation(true, holder.getLayoutId());
        }
        onHidden();
        if (holder.getAdChoicesContainer() != null) {
            holder.getAdChoicesContainer().setVisibility(View.GONE);
        }
        if (adView != null) {
            holder.getAdContainer().addView(adView);
        }
        this.holder = holder;
    }

    @Override
    public final void onImpression(View view) {
        logger.warn("Logging impression");
        reportLoad();
    }

    @Override
    public final void onClick(View view) {
        logger.warn("onClick");
    }
}
