/*
 * Holds the assets of one native ad and returns them unchanged through NativeAdApi getters. Click,
 * impression and touch reports are forwarded to a listener set through setListener; until one is
 * set they are logged and dropped, and recordImpression returns false. The listener is read and
 * written under a private lock. destroy posts a teardown task and clears most fields, including
 * the lock, so the reporting methods and setListener must not be called after it.
 */
package zalsavel;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import java.util.List;

@Keep
public final class NativeAd2 extends NativeAdBase implements NativeAdApi {
	/**
	 * Internal lock.
	 */
	private Object lock = new Object();

	private String title;

	private List<Asset> assets;

	private String body;

	private NativeAdImage icon;

	private String callToAction;

	private String advertiser;

	private double starRating;

	private String socialContext;

	private AdChoicesInfo adChoicesInfo;

	private Bundle extras;

	private String adLabel;

	private VideoController videoController;

	private IObjectWrapper nativeAdView;

	private View mediaView;

	/**
	 * Null until setListener runs; every report method checks it while holding lock.
	 */
	NativeAdListener adListener;

	public NativeAd2(String title, List<Asset> images, String body, NativeAdImage icon, String callToAction,
			double starRating, String socialContext, String advertiser, AdChoicesInfo adChoicesInfo,
			Bundle extras, VideoController videoController, View mediaView, IObjectWrapper nativeAdView,
			String adLabel) {
		this.title = title;
		this.assets = images;
		this.body = body;
		this.icon = icon;
		this.callToAction = callToAction;
		this.starRating = starRating;
		this.socialContext = socialContext;
		this.advertiser = advertiser;
		this.adChoicesInfo = adChoicesInfo;
		this.extras = extras;
		this.videoController = videoController;
		this.mediaView = mediaView;
		this.nativeAdView = nativeAdView;
		this.adLabel = adLabel;
	}

	@Override
	public final String getTitle() {
		return this.title;
	}

	@Override
	public final List getImages() {
		return this.assets;
	}

	@Override
	public final String getBody() {
		return this.body;
	}

	@Override
	public final NativeAdImage getIcon() {
		return this.icon;
	}

	@Override
	public final String getCallToAction() {
		return this.callToAction;
	}

	@Override
	public final double getStarRating() {
		return this.starRating;
	}

	@Override
	public final String getSocialContext() {
		return this.socialContext;
	}

	@Override
	public final String getAdvertiser() {
		return this.advertiser;
	}

	@Override
	public final VideoController getVideoController() {
		return this.videoController;
	}

	@Override
	public final IObjectWrapper getNativeAdView() {
		return ObjectWrapper2.wrap(this.adListener);
	}

	@Override
	public final void setListener(NativeAdListener listener) {
		synchronized(this.lock) {
			this.adListener = listener;
		}
	}

	@Override
	public final String getAdType() {
		return "2";
	}

	@Override
	public final String getAdCategory() {
		return "";
	}

	@Override
	public final AdChoicesInfo getAdChoicesInfo() {
		return this.adChoicesInfo;
	}

	@Override
	public final Bundle getExtras() {
		return this.extras;
	}

	@Override
	public final View getMediaView() {
		return this.mediaView;
	}

	@Override
	public final IObjectWrapper getAdObject() {
		return this.nativeAdView;
	}

	@Override
	public final String getAdLabel() {
		return this.adLabel;
	}

	@Override
	public final IAttributionInfo getAttributionInfo() {
		// Returns the same object as getAdChoicesInfo.
		return this.adChoicesInfo;
	}

	@Override
	public final void destroy() {
		// A DestroyRunnable for this ad is posted to IntentLauncher.handler before the fields are
		// cleared; adListener, nativeAdView and adLabel are left as they are.
		IntentLauncher.handler.post(new DestroyRunnable(this));
		title = null;
		assets = null;
		body = null;
		icon = null;
		callToAction = null;
		// starRating is a primitive, so it is reset to zero rather than null.
		starRating = 0;
		socialContext = null;
		advertiser = null;
		adChoicesInfo = null;
		extras = null;
		lock = null;
		videoController = null;
		mediaView = null;
	}

	@Override
	public final void performClick(Bundle bundle) {
        synchronized (this.lock) {
            if (this.adListener != null) {
                // Runs while lock is held, so the listener's work happens inside the lock.
                adListener.performClick(bundle);
            } else {
                Logger2.log("#001 Attempt to perform click before app native ad initialized.");
            }
        }
	}

	@Override
	public final boolean recordImpression(Bundle bundle) {
        synchronized (this.lock) {
            if (this.adListener != null) {
                // The listener's answer is passed back to the caller unchanged.
                return adListener.recordImpression(bundle);
            } else {
                Logger2.log("#002 Attempt to record impression before native ad initialized.");
                // False tells the caller that no impression was recorded.
                return false;
            }
        }
	}

	@Override
	public final void reportTouchEvent(Bundle bundle) {
        synchronized (this.lock) {
            if (this.adListener != null) {
                this.adListener.reportTouchEvent(bundle);
            } else {
                Logger2.log("#003 Attempt to report touch event before native ad initialized.");
            }
        }
	}
}
