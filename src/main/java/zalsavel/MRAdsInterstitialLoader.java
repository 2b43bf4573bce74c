/*
 * Shows banners from the app's ads repository as interstitial dialogs, where each AdRequest2 entry
 * carries a list of BannerAd items for one placement. createAd is capped by the total banner count
 * and subscribes to the placement's banner stream. AdRequestConsumer stores the list and calls
 * onRequestLoaded or onRequestFailed, which move the request from pending to loaded or to the
 * ready queue. loadNext and load show one polled banner at a time in an
 * MRAdsInterstitialAdFragment, and dismissing it calls runNext.
 */
package zalsavel;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import com.zalsavel.mangarock.android.views.MRAdsInterstitialAdFragment;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.List;

public final class MRAdsInterstitialLoader extends AdQueue implements AdRequest2.AdRequestListener, MRAdsInterstitialAdFragment.AdListener2 {

    private static final Logger logger = Logger.createLogger().tag("MRAdInterstitial");

    public MRAdsInterstitialLoader(AppCompatActivity activity, int maxCount, String id) {
        super(activity, maxCount, id);
    }

    @Override
    protected final AppCompatActivity activityFor(AdHolder entry) {
        // Unlike the other loaders, this returns the current activity for every entry.
        return getActivity();
    }

    @Override
    protected final void destroy(AdHolder entry) {

    }

    @Override
    protected final void load(AdHolder entry) {
        showFragment((AdRequest2) entry);
    }

    @Override
    public final boolean loadNext(final Runnable runnable) {
        // The runnable is stored before the empty check, so it is kept even when false is
        // returned.
        nextRunnable = runnable;
        AdRequest2 request;

        final List<AdRequest2> localAdsList = getLoadedAds();
        if (localAdsList.isEmpty()) {
            return false;
        }

        request = localAdsList.get(0);
        // A request holding exactly one banner leaves the loaded list as it is shown. With 3
        // banners it stays at the head, and pollAd takes one of them. A null list counts as 0, so
        // that request stays too.
        showFragment((((request.ads != null) ? request.ads.size() : 0) == 1) ? localAdsList.remove(0) : localAdsList.get(0));
        return true;
    }

    private void showFragment(AdRequest2 request) {
        // Nothing is shown when the request has no banner left to poll, or when the activity is
        // gone or finishing.
        BannerAd banner = request.pollAd();
        if (banner == null) {
            return;
        }

        AppCompatActivity activity = getActivity();
        if ((activity == null) || activity.isFinishing()) {
            return;
        }

        MRAdsInterstitialAdFragment dialog = MRAdsInterstitialAdFragment.newInstance(banner);
        // This loader becomes the dialog's listener so that onAdDismissed can run the next step.
        dialog.listener = this;
        dialog.show(activity.getSupportFragmentManager(), "LocalInterstitialAd");
    }

    @Override
    protected final AdHolder createAd(Activity activity, String id) {
        // Counts banners, not requests: two loaded requests with 2 and 3 banners give 5, so with a
        // max count of 5 no request is made.
        if (getLoadedCount() >= getMaxCount()) {
            return null;
        }

        AdRequest2 entry = (AdRequest2) pollReady();

        if (entry == null) {
            entry = new AdRequest2(id);
        }

        // The listener is set before subscribing, since AdRequestConsumer calls it when the list
        // arrives.
        entry.listener = this;
        Observable<List<BannerAd>> bannerAds = AppComponentHolder.instance.appInjector.getAppRepositoryManager().adsRepository.observeBannerAds(entry.placementId);
        // Apply the shared composer, then deliver results on the main thread
        Observable composed = bannerAds.compose(RxTransformers.getIoTransformer());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Errors go to RequestErrorConsumer with the same request; the empty action and consumer
        // handle completion and subscription.
        composed.observeOn(scheduler).subscribe(
                new AdRequestConsumer(entry),
                new RequestErrorConsumer(entry),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
        );
        getPendingAds().add(entry);
        return entry;
    }

    @Override
    public final String getAdType() {
        return "mrads";
    }

    @Override
    public final void onAdLoaded() {
        logger.debug("onLocalInterstitialShown");
    }

    @Override
    public final void onAdClicked() {
        logger.debug("onLocalInterstitialClicked");
    }

    @Override
    public final void onAdDismissed(BannerAd banner) {
        if (banner != null) {
            banner.shouldShowPostscriptMRAd();
        }
        runNext();
    }

    @Override
    public final int getLoadedCount() {
        List<AdRequest2> list = getLoadedAds();
        int sum = 0;
        for (AdRequest2 request : list) {
            sum += (request.ads != null) ? request.ads.size() : 0;
        }
        return sum;
    }

    @Override
    public final void onRequestFailed(AdRequest2 request) {
        // A failed request, including one whose list came back null or empty, is queued as ready
        // for reuse and leaves pending.
        addReady(request);
        getPendingAds().remove(request);
    }

    @Override
    public final void onRequestLoaded(AdRequest2 request) {
        getPendingAds().remove(request);
        getLoadedAds().add(request);
        // runRefresh follows the move, so it sees the request already in loaded.
        runRefresh();
    }
}
