package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.zalsavel.mangarock.android.viewer.ads.PhotoViewerInterstitialHandler;
import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Viewer interstitial from the app's own ads server: banners for the placement are fetched from
 * the ads repository and the first one is shown in a full-window dialog. The activity and the
 * handler are held weakly, so once the handler is collected every callback below does nothing.
 */
public final class MrAdsInterstitial extends TrackingBase implements MRAdsInterstitialAdFragment.AdListener2 {

    private static final Logger LOG = Logger.createLogger().tag("MrAdsInterstitialEntry").reset();

    private WeakReference<Activity> activityRef;
    private WeakReference<PhotoViewerInterstitialHandler> handlerRef;
    private List<BannerAd> banners;
    private Disposable request;

    public MrAdsInterstitial(String interstitialKey, String adId, String adType, AdEventListener eventListener,
                             Activity activity, PhotoViewerInterstitialHandler handler) {
        super(interstitialKey, adId, adType, eventListener);
        activityRef = new WeakReference<>(activity);
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void prepare() {
        LOG.warn("load ads");
        dispose();
        request = AppComponentHolder.instance.appInjector.getAppRepositoryManager().adsRepository
                .observeBannerAds(trackingSource)
                .compose(RxTransformers.getIoTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBanners, this::onFailed);
    }

    private void onBanners(List<BannerAd> result) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler == null) {
            return;
        }
        if (result == null || result.isEmpty()) {
            onFailed(null);
            return;
        }
        LOG.debug("onInterstitialLoaded");
        banners = result;
        loaded = true;
        handler.currentAd = this;
    }

    void onFailed(Throwable error) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            LOG.info("onInterstitialFailed " + error);
            count++;
            handler.scheduleReload();
        }
    }

    @Override
    public void display() {
        Activity activity = activityRef.get();
        if (!loaded || !(activity instanceof AppCompatActivity) || activity.isFinishing()) {
            return;
        }
        loaded = false;
        MRAdsInterstitialAdFragment dialog = MRAdsInterstitialAdFragment.newInstance(banners.get(0));
        dialog.listener = this;
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "LocalInterstitialAd");
    }

    @Override
    public void dispose() {
        if (request != null) {
            request.dispose();
            request = null;
        }
    }

    @Override
    public void onAdLoaded() {
        if (handlerRef.get() != null) {
            PhotoViewerInterstitialHandler.onInterstitialShown();
            trackOnce();
        }
    }

    @Override
    public void onAdClicked() {
        PhotoViewerInterstitialHandler.onInterstitialClicked();
    }

    @Override
    public void onAdDismissed(BannerAd banner) {
        PhotoViewerInterstitialHandler handler = handlerRef.get();
        if (handler != null) {
            handler.onInterstitialDismissed();
        }
    }
}
