package zalsavel;

import com.ironsource.mediationsdk.logger.IronSourceError;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

/**
 * Every request uses the one static IronSourceAdHolder, so the lists can hold the same instance
 * more than once.
 */
public final class IronSourceAdLoader extends AdQueue implements alp {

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
        akp.ˊ(getActivity());
    }

    @Override
    protected final void load(AdHolder entry) {
        if (aks.ˋ().ॱॱ()) akp.ˏ();
    }

    private IronSourceAdHolder requestIronSourceAd(Activity activity) {
        // No request is made while an ad is on screen. The shown flag is set in ॱˊ and cleared in
        // ͺ and in a_.
        if ((getLoadedAds().size() >= getMaxCount()) || shown) return null;
        IronSourceAdHolder entry;
        logger.debug("onRequestAd");
        akp.ˋ(activity);
        entry = (IronSourceAdHolder) pollReady();
        if (entry == null) {
            // The shared holder is created lazily. Each callback below does the same, so it exists
            // even if a callback arrives before any request.
            if (IronSourceAdHolder.instance == null) {
                IronSourceAdHolder.instance = new IronSourceAdHolder();
            }
            entry = IronSourceAdHolder.instance;
        }
        akp.ˎ(this);
        akp.ॱ();
        getPendingAds().add(entry);
        return entry;
    }

    @Override
    public final String getAdType() {
        return "ironsource";
    }

    @Override
    public final void ᐝ() {
        logger.debug("onInterstitialAdReady");
        // Removal matches on the holder's fixed getAd value, so it can hit any entry for this
        // shared holder.
        removeAdsFor(getPendingAds(), (IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance).getAd());
        getLoadedAds().add(IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance);
        runRefresh();
    }

    @Override
    public final void ॱ(IronSourceError m) {
        logger.debug("onInterstitialAdLoadFailed onError " + m.toString());
        // A load failure parks the shared holder for reuse by the next request.
        addReady(IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance);
    }

    @Override
    public final void ॱˊ() {
        shown = true;
        logger.debug("onInterstitialAdOpened");
    }

    @Override
    public final void ͺ() {
        logger.debug("onInterstitialAdClosed");
        shown = false;
        AppCompatActivity activity = getActivity();
        if (activity != null) {
            // If there is no activity, runNext is skipped for this close.
            activity.runOnUiThread(new IronSourceCloseTask(this));
        }
        removeAdsFor(getLoadedAds(), (IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance).getAd());
        // After a close the shared holder is queued as pending again.
        getPendingAds().add(IronSourceAdHolder.instance == null ? IronSourceAdHolder.instance = new IronSourceAdHolder() : IronSourceAdHolder.instance);
    }

    @Override
    public final void ˏॱ() {

    }

    @Override
    public final void a_(IronSourceError m) {
        shown = false;
    }

    @Override
    public final void ˋॱ() {
        logger.debug("onInterstitialAdClicked");
    }

    @Override
    protected final AdHolder createAd(Activity activity, String id) {
        return requestIronSourceAd(activity);
    }
}
