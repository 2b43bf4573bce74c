/*
 * Drives the IronSource interstitial, which the static IronSource API manages as one slot, through
 * the AdQueue lists, using the shared IronSourceAdHolder.instance as the entry. createAd resumes
 * the SDK, sets this loader as listener, starts a load and records the holder as pending. It
 * declines when the loaded list is full or an ad is showing. The ready and failed callbacks move
 * the holder from pending to loaded or to the ready queue. Closing posts runNext to the UI thread
 * and moves the holder from loaded back to pending.
 */
package zalsavel;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

public final class IronSourceAdLoader extends AdQueue implements InterstitialListener {

    private static final Logger logger = Logger.createLogger().tag("IronSourceAdLoader").reset();

    private boolean shown;

    /**
     * @param activity Activity
     * @param maxCount int
     * @param id       String
     */
    public IronSourceAdLoader(AppCompatActivity activity, int maxCount, String id) {
        super(activity, maxCount, id);
    }

    @Override
    protected final AppCompatActivity activityFor(AdHolder entry) {
        return null;
    }

    @Override
    protected final void destroy(AdHolder entry) {
        // The entry is ignored; this pauses the SDK with the current activity, pairing with the
        // onResume call in requestIronSourceAd.
        IronSource.onPause(getActivity());
    }

    @Override
    protected final void load(AdHolder entry) {
        // The entry is unused; the SDK shows whatever interstitial it has ready, or nothing when
        // none is ready.
        if (IronSource.isInterstitialReady()) IronSource.showInterstitial();
    }

    private IronSourceAdHolder requestIronSourceAd(Activity activity) {
        // No request is made while an ad is on screen. The shown flag is set in onInterstitialAdOpened and
        // cleared in onInterstitialAdClosed and onInterstitialAdShowFailed.
        if ((getLoadedAds().size() >= getMaxCount()) || shown) return null;
        IronSourceAdHolder entry;
        logger.debug("onRequestAd");
        IronSource.onResume(activity);
        // A ready entry from pollReady is reused; otherwise the shared instance is created on
        // first use, so repeated requests add the same object to pending.
        entry = (IronSourceAdHolder) pollReady();
        if (entry == null) {
            if (IronSourceAdHolder.instance == null) {
                IronSourceAdHolder.instance = new IronSourceAdHolder();
            }
            entry = IronSourceAdHolder.instance;
        }
        // The listener is set again on every request, before the load starts, so the callbacks
        // below receive the result.
        IronSource.setInterstitialListener(this);
        IronSource.loadInterstitial();
        getPendingAds().add(entry);
        return entry;
    }

    @Override
    public final String getAdType() {
        return "ironsource";
    }

    @Override
    public final void onInterstitialAdReady() {
        logger.debug("onInterstitialAdReady");
        // Pending is cleared using the holder's getAd value, the fixed string, and the same lazily
        // created instance is then added to loaded.
        removeAdsFor(getPendingAds(), (IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance).getAd());
        getLoadedAds().add(IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance);
        runRefresh();
    }

    @Override
    public final void onInterstitialAdLoadFailed(IronSourceError m) {
        logger.debug("onInterstitialAdLoadFailed onError " + m.toString());
        // A failed load parks the shared holder as ready, so the next createAd takes it through
        // pollReady.
        addReady(IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance);
        removeAdsFor(getPendingAds(), IronSourceAdHolder.instance.getAd());
    }

    @Override
    public final void onInterstitialAdOpened() {
        shown = true;
        logger.debug("onInterstitialAdOpened");
    }

    @Override
    public final void onInterstitialAdClosed() {
        logger.debug("onInterstitialAdClosed");
        shown = false;
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            // runNext is posted to the UI thread; with no activity it is not called at all, yet
            // the list moves below still happen.
            activity.runOnUiThread(new IronSourceCloseTask(this));
        }
        removeAdsFor(getLoadedAds(), (IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance).getAd());
        getPendingAds().add(IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance);
    }

    @Override
    public final void onInterstitialAdShowSucceeded() {

    }

    @Override
    public final void onInterstitialAdShowFailed(IronSourceError m) {
        // Only the flag is reset here; the holder stays where it is in the lists.
        shown = false;
    }

    @Override
    public final void onInterstitialAdClicked() {
        logger.debug("onInterstitialAdClicked");
    }

    @Override
    protected final AdHolder createAd(Activity activity, String id) {
        return requestIronSourceAd(activity);
    }
}
