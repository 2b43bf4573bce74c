/*
 * Native ad backed by a MobFox NativeAd and its custom event. fillHolder writes the ad's text
 * assets into an AdView2 by index, clears the old images and starts an image load that is
 * delivered to MobFoxImagesListener. onHidden registers views for interaction, fires the trackers
 * and reports the load. setListener fills the holder and then shows the ad at once, while
 * getViewForOrientation fills the holder after the superclass call.
 */
package zalsavel;

import android.view.View;

import com.mobfox.sdk.customevents.CustomEventNative;
import com.mobfox.sdk.nativeads.NativeAd;
import com.zalsavel.mangarock.android.app.R;

public final class MobFoxNativeAd extends AbstractNativeAd {

    private final static Logger logger = Logger.createLogger().tag("MobFoxNativeAd").reset();

    private CustomEventNative customEvent;
    /**
     * Package-private so that MobFoxImagesListener can compare the ad it loaded against this
     * field.
     */
    NativeAd nativeAd;

    public MobFoxNativeAd(
        AdHost adHost, String key, String source, String position, CustomEventNative customEvent, NativeAd nativeAd, int priority, AdEventListener listener
    ) {
        super(adHost, key, source, position, priority, listener);
        this.nativeAd = nativeAd;
        this.customEvent = customEvent;
        this.priority = priority;
    }

    @Override
    public final void setListener(AdView2 holder) {
        logger.warn("MobFoxAd bind to holder");
        fillHolder(holder);
        onHidden();
    }

    private void fillHolder(AdView2 holder) {
        this.holder = holder;
        // Text assets are taken by position: 0 is the call to action, 1 the advertiser, 2 the
        // headline and 3 the store, with the sponsored string used when there are fewer than four
        // texts.
        holder.setCallToAction(getTextAt(0, null));
        holder.setAdvertiser(getTextAt(1, null));
        holder.setHeadline(getTextAt(2, null));
        holder.setStore(getTextAt(3, getContext().getString(R.string.ad_sponsored)));
        holder.setRating(0f);
        // Old bitmaps are cleared before the new load so a reused holder does not show the
        // previous ad's images; missing image views are ignored.
        try {
            holder.getMainImageView().setImageBitmap(null);
            holder.getIconView().setImageBitmap(null);
        } catch (Exception e) {
            // no problem
        }
        nativeAd.loadImages(getContext(), new MobFoxImagesListener(this));
    }

    @Override
    public final View getViewForOrientation(boolean forceCreate, int type) {
        logger.warn("Creating MobFoxAd view");
        View adView;
        if (holder == null || forceCreate) {
            // holder must be non-null after this call, since fillHolder dereferences it.
            super.getViewForOrientation(forceCreate, type);
            fillHolder(holder);
            adView = holder.getAdContainer();
        } else {
            adView = holder.getAdContainer();
        }
        return adView;
    }

    @Override
    public final void resume() {

    }

    @Override
    public final void onHidden() {
        // holder must already be bound. With an icon view, the icon, the main image and the ad
        // view are registered for interaction; without one, the whole container and the ad view
        // are registered.
        if (holder.getIconView() != null) {
            customEvent.registerViewForInteraction(holder.getIconView());
            customEvent.registerViewForInteraction(holder.getMainImageView());
            customEvent.registerViewForInteraction(holder.getAdView());
        } else {
            customEvent.registerViewForInteraction(holder.getAdContainer());
            customEvent.registerViewForInteraction(holder.getAdView());
        }
        nativeAd.fireTrackers(getContext());
        reportLoad();
    }

    @Override
    public final void onShown() {

    }

    /**
     * Returns fallback when there is no ad, no text list or no entry at key; for example, key 3
     * with three texts gives fallback.
     */
    private String getTextAt(final int key, String fallback) {
        return nativeAd != null && nativeAd.getTexts() != null && nativeAd.getTexts().size() > key
            ? nativeAd.getTexts().get(key).getText()
            : fallback;
    }
}
