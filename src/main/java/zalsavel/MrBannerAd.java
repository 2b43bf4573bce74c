/*
 * Runs a banner slot filled from the app's ads repository. onStart asks the repository for the
 * placement's ads on the IO transformer and delivers the results on the main thread. onAdsLoaded
 * fills the pendingAds queue, while empty results and errors go to onLoadFailed. resetRequested
 * takes the first queued ad and loads its banner URL into the MRAdBannerView's web view, and a
 * weakly held listener is told of each load or failure with this entry's priority.
 */
package zalsavel;

import android.app.Activity;
import android.view.View;

import com.zalsavel.mangarock.android.ads.banner.MRAdBannerView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MrBannerAd extends BannerEntry {
  static final Logger log = Logger.createLogger().tag("MRBannerEntry").reset();
  /**
   * Queue of fetched ads: resetRequested takes from the front, and onAdsLoaded replaces the whole
   * list.
   */
  List<BannerAdWrapper> pendingAds;
  private MRAdBannerView bannerView;
  WeakReference<BannerListener2> listener;
  /**
   * Time in milliseconds of the latest request, used by onStart's two-minute window.
   */
  private long lastLoadTime;

  public MrBannerAd(String adSpaceID, BannerListener2 bannerListener, String keyword, String sid, MRAdBannerView view, Activity context, int index, AdEventListener eventListener) {
    super(adSpaceID, keyword, sid, index, eventListener);
    bannerView = view;
    activityRef = new WeakReference<>(context);
    listener = new WeakReference<>(bannerListener);
    pendingAds = new ArrayList<>();
    view.setOnClickListener(view);
  }

  @Override
  public final View getSlotView() {
    return bannerView;
  }

  @Override
  public final void onHidden() {
    trackImpression();
  }

  @Override
  public final void onShown() {
    pendingAds.clear();
    bannerView.setVisibility(View.GONE);
    // With bannerView null, later resetRequested calls remove queued ads without showing them, and
    // getSlotView returns null.
    bannerView = null;
    onClose();
  }

  @Override
  public final void onStart() {
    // A running request blocks a new one for two minutes.
    boolean canLoad = (loading && lastLoadTime + 120000 >= System.currentTimeMillis()) ? false : true;
    // For example, with lastLoadTime at 1,000,000 and a request still loading, a call at 1,100,000
    // is blocked because 1,120,000 >= 1,100,000; from 1,120,001 on, a new request may start.
    // Queued ads also suppress a fetch, so the queue must be used up first.
    if (canLoad && pendingAds.size() <= 0) {
      ++loadCount;
      log.warn("Loading MRBannerAd " + loadCount, new Object[0]);
      lastLoadTime = System.currentTimeMillis();
      loading = true;
      Observable<List<BannerAdWrapper>> banners = AppComponentHolder.instance.appInjector.getAppRepositoryManager().adsRepository.observeInterstitialAds(placementKey);
      Observable composed = banners.compose(RxTransformers.getIoTransformer());
      Scheduler scheduler = AndroidSchedulers.mainThread();
      // Results go to ListConsumer2 and ErrorConsumer3, which both hold this entry.
      composed.observeOn(scheduler).subscribe(new ListConsumer2(this), new ErrorConsumer3(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
  }

  final void onLoadFailed() {
    requested = false;
    loading = false;
    ++failCount;
    log.info("MR BannerAd not found ", new Object[0]);
    onRefresh();
    if ((listener != null ? listener.get() : null) != null) {
      (listener != null ? listener.get() : null).onFailed(getPriority());
    }
  }

  @Override
  public final void onDestroy() {
    setResumed(false);
  }

  @Override
  public final void onLoad() {
    setResumed(true);
  }

  @Override
  public final boolean isShowing() {
    return false;
  }

  @Override
  public final boolean isRequested() {
    // True only when the flag is set and at least one ad is queued, so an emptied queue reads as
    // not requested.
    boolean requested = this.requested && this.pendingAds.size() > 0;
    return requested;
  }

  @Override
  public final void resetRequested() {
    super.resetRequested();
    if (pendingAds.size() > 0) {
      // The ad leaves the queue even when bannerView is null, so each call uses up one ad.
      BannerAdWrapper ad = pendingAds.remove(0);
      ad.shouldShowPostscriptMRAd();
      if (bannerView != null) {
        MRAdBannerView view = bannerView;
        if (ad != null) {
          view.adData = ad;
          // adId also serves as the URL that the web view loads below.
          view.adId = ad.adData.bannerUrl;
          view.clickUrl = ad.adData.appLink;
          MRAdBannerView.logger.debug("MR BannerAd shown", new Object[0]);
          // The web view is not clickable, so clicks go to the listener the
          // banner view was given in the constructor.
          view.webView.setVisibility(View.VISIBLE);
          view.webView.loadUrl(view.adId);
          view.webView.setClickable(false);
        }
      }
    }
  }

  static void onAdsLoaded(MrBannerAd bannerAd, List<BannerAdWrapper> ads) {
    // A null or empty list counts as a failure, not as a load.
    if (ads == null || ads.size() == 0) {
      bannerAd.onLoadFailed();
    } else {
      bannerAd.pendingAds.clear();
      bannerAd.pendingAds.addAll(ads);
      bannerAd.requested = true;
      bannerAd.loading = false;
      bannerAd.failCount = 0;
      log.debug("MR BannerAd loaded ", new Object[0]);
      if ((bannerAd.listener != null ? bannerAd.listener.get() : null) != null) {
        (bannerAd.listener != null ? bannerAd.listener.get() : null).onLoaded(bannerAd.getPriority());
      }
    }
  }

  static void onAdsError(MrBannerAd bannerAd, Throwable e) {
    // The throwable is not used, so any error is handled the same way as an empty result.
    bannerAd.onLoadFailed();
  }
}
