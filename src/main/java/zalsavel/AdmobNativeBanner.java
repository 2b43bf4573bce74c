/*
 * Wraps one already-built native ad view so it can be put into a reusable holder's ad container
 * and taken out again. setListener attaches the view to the holder after hiding the holder's
 * ad-choices area, and calls onHidden, which reports the load through reportLoad once a view
 * exists. resume and onShown both detach the view from the last holder. getViewForOrientation
 * returns the same stored view after pulling it out of any current parent, so a single view moves
 * between containers.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;

public final class AdmobNativeBanner extends AbstractNativeAd {
    private static final Logger logger = Logger.createLogger().tag("AdmobNativeAd").reset();

    View adView;
    AdView2 viewHolder;

    public AdmobNativeBanner(
            AdHost mediator,
            String adUnitId,
            String source,
            String pid,
            View adView,
            int viewType,
            AdEventListener adDismissedListener) {
        super(mediator, adUnitId, source, pid, viewType, adDismissedListener);
        this.adView = adView;
    }

    @Override
    public void setListener(AdView2 adView) {
        logger.warn("AdmobAd bind to holder");
        if (this.adView == null) {
            this.adView = getViewForOrientation(true, adView.getLayoutId());
        }
        // onHidden is what reports the load; while adView is still null it only logs and returns.
        onHidden();
        if (adView.getAdChoicesContainer() != null) {
            adView.getAdChoicesContainer().setVisibility(View.GONE);
        }
        adView.getAdContainer().addView(this.adView);
        viewHolder = adView;
    }

    @Override
    public void resume() {
        logger.warn("AdmobAd detached");
        if (viewHolder != null) {
            viewHolder.getAdContainer().removeView(adView);
        }
    }

    @Override
    public View getViewForOrientation(boolean landscape, int viewType) {
        logger.warn("Creating AdmobAd view");
        View view = this.adView;
        if (view == null) {
            return null;
        }
        // An Android view can have only one parent, so detaching it here lets the caller add it to
        // another container without an exception.
        final ViewGroup parentView = (ViewGroup) view.getParent();
        if (parentView != null) {
            parentView.removeView(view);
        }
        return view;
    }

    @Override
    public void onShown() {
        resume();
    }

    @Override
    public void onHidden() {
        if (adView == null) {
            logger.info("AdView has not been created!");
            return;
        }
        logger.warn("Show AdmobAd");
        reportLoad();
    }
}
