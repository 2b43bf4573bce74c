/*
 * Native ad backed by a Millennial Media NativeAd: getViewForOrientation picks a layout for the ad
 * type and has the SDK inflate it, setListener places that view in a holder's container and fires
 * the impression, and resume or onShown take it out again. The inflated view is cached in adView
 * and reused across binds. holder is recorded only after binding, which is what lets resume detach
 * the view later.
 */
package zalsavel;

import android.view.View;
import android.view.ViewGroup;

import com.millennialmedia.MMException;
import com.millennialmedia.NativeAd;
import com.zalsavel.mangarock.android.app.R;

public final class MillennialNativeAd extends AbstractNativeAd {

    private final static Logger logger = Logger.createLogger().tag("MillennialNativeAd").reset();

    private NativeAd nativeAd;
    private View adView;
    private AdView2 holder;

    public MillennialNativeAd(
        AdHost adHost, String key, String source, String position, NativeAd nativeAd, int priority, AdEventListener listener
    ) {
        super(adHost, key, source, position, priority, listener);
        this.nativeAd = nativeAd;
    }

    /**
     * holder is set last, so resume() before any bind does nothing.
     */
    @Override
    public final void setListener(AdView2 holder) {
        logger.warn("MillennialAd bind to holder");
        // The first bind builds the view for the holder's layout id; later binds reuse the cached
        // view even if the holder has a different layout id.
        if (adView == null) {
            adView = getViewForOrientation(true, holder.getLayoutId());
        }
        ViewGroup container = holder.getAdContainer();
        if (holder.getAdChoicesContainer() != null) {
            holder.getAdChoicesContainer().setVisibility(View.GONE);
        }
        // The view is removed from any previous parent first, because Android refuses to add a
        // view that already has a parent to another container.
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            container.addView(adView);
        }
        // Fires the impression now that the view is in place; with no view it only logs.
        onHidden();
        this.holder = holder;
    }

    @Override
    public final void onHidden() {
        // Each call fires a new impression and calls reportLoad; an MMException from the SDK is
        // logged and swallowed, and reportLoad is then skipped.
        if (adView == null) {
            logger.info("AdView has not been created!");
        } else {
            try {
                logger.warn("Firing impression for MillennialAd");
                nativeAd.fireImpression();
                reportLoad();
            } catch (MMException e) {
                logger.info("Failed to fire impression for Millennial Media ad!");
            }
        }
    }

    @Override
    public final View getViewForOrientation(boolean forceCreate, int type) {
        logger.warn("Creating MillennialAd view");
        // forceCreate rebuilds even when a view is cached. For example, type 2 maps to the
        // portrait list layout and type 8 to the bottom layout; any type outside 2 to 8 throws
        // IllegalArgumentException.
        if (adView == null || forceCreate) {
            int layoutId;
            switch (type) {
                case 2:
                    layoutId = R.layout.v3_item_native_ad_list_style_portrait_mm;
                    break;
                case 3:
                    layoutId = R.layout.v3_item_native_ad_list_style_landscape_mm;
                    break;
                case 4:
                    layoutId = R.layout.v3_item_native_ad_page_style_portrait_mm;
                    break;
                case 5:
                    layoutId = R.layout.v3_item_native_ad_page_style_landscape_mm;
                    break;
                case 7:
                    layoutId = R.layout.v3_item_native_ad_item_list_style_mm;
                    break;
                case 6:
                    layoutId = R.layout.v3_item_native_ad_item_grid_style_mm;
                    break;
                case 8:
                    layoutId = R.layout.v3_item_native_ad_bottom_style_mm;
                    break;
                default:
                    throw new IllegalArgumentException("AdType not supported: " + type);
            }
            try {
                adView = nativeAd.inflateLayout(getContext(), new int[]{layoutId});
            } catch (MMException e) {
                // On an MMException the same layout is inflated plainly and returned without being
                // stored in adView here; setListener keeps it because it assigns the result.
                logger.wtf("Native layout could not be inflated. " + e.getMessage());
                return View.inflate(getContext(), layoutId, null);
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
    public final void resume() {
        logger.warn("MillennialAd detached");
        // Only removes the view from the bound holder's container; adView and holder stay set, so
        // a later setListener reattaches the same view.
        if (holder != null && adView != null) {
            holder.getAdContainer().removeView(adView);
        }
    }

    @Override
    public final void onShown() {
        resume();
    }

    @Override
    public final boolean isExpired() {
        return nativeAd.hasExpired();
    }
}
