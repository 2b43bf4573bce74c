package zalsavel;

import io.branch.indexing.BranchUniversalObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableToListSingle;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FriendInvitation {
    private static final String SHARED_PREFS_KEY = "branch-friend-invitation-links";

    public static void loadInvitationLinks(String referralCode, String referralName, final InvitationCallback callback) {
        final Map<String, String> cachedLinks = PrefUtils.getStringMap(SHARED_PREFS_KEY, (Map) null);
        // The cache is treated as complete only when it holds at least one entry per Settings
        // value, which is seven. With fewer entries it falls through, and only the missing
        // channels are requested.
        if (cachedLinks != null && cachedLinks.size() >= Settings.values().length) {
            // This path calls the callback synchronously on the caller's thread. The network path
            // below delivers on the main thread.
            callback.onLinksLoaded(cachedLinks);
            return;
        }

        // A partial cached map is reused here, so the links already cached are kept and the mapper
        // adds the new ones to it.
        final Map<String, String> linksFromServer = (cachedLinks != null) ? cachedLinks : new HashMap<String, String>();
        ReferralLinkConfig linkConfig = ((ReferralConfig) AppModules.instance.configModule.remoteConfig()
                .getObject("server-friend-referral-config", ReferralConfig.class)).link;
        BranchUniversalObject referralBranchObject = new BranchUniversalObject();
        referralBranchObject.setCanonicalIdentifier("referredCode/" + referralCode);
        referralBranchObject.setTitle(linkConfig.title);
        referralBranchObject.setContentDescription(linkConfig.description);
        referralBranchObject.setContentImageUrl(linkConfig.imageUrl);
        referralBranchObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        referralBranchObject.addContentMetadata("referredCode", referralCode);
        referralBranchObject.addContentMetadata("referredFullname", referralName);

        // One link request per channel that has no cached link yet
        List branchObservables = new ArrayList<>();
        for (Settings setting : Arrays.asList(Settings.SMS, Settings.FACEBOOK, Settings.FACEBOOK_MESSENGER,
                Settings.EMAIL, Settings.TWITTER, Settings.GOOGLE_PLUS, Settings.OTHERS)) {
            // Keys are enum names, the same strings InvitationLinkListener pairs with each URL.
            if (!linksFromServer.keySet().contains(setting.name())) {
                branchObservables.add(Observable.create(new InvitationAction(setting,
                        "Friends Invitation",
                        referralBranchObject)));
            }
        }

        // If any single request fails, the whole Single fails. The error then goes to
        // InvitationErrorSink, and the callback is not called.
        Observable mergedLinks = Observable.merge(branchObservables);
        ObjectHelper.verifyPositive(16, "capacityHint");
        // 16 is only the starting capacity of the collected list, and at most seven requests are
        // merged.
        Single linkList = new ObservableToListSingle<>(mergedLinks, 16);
        Function listHook = RxJavaPlugins.getOnSingleAssembly();
        // Each operator is passed through the onSingleAssembly hook, as RxJava's own factory
        // methods do.
        Single assembledList = listHook != null ? (Single) RxJavaPlugins.onAssembly(linkList) : linkList;
        InvitationLinksMapper mapper = new InvitationLinksMapper(linksFromServer);
        ObjectHelper.requireNonNull(mapper, "mapper is null");
        Single mappedLinks = new SingleMap<>(assembledList, mapper);
        Function mapHook = RxJavaPlugins.getOnSingleAssembly();
        Single assembledMap = mapHook != null ? (Single) RxJavaPlugins.onAssembly(mappedLinks) : mappedLinks;
        Scheduler ioScheduler = Schedulers.io();
        ObjectHelper.requireNonNull(ioScheduler, "scheduler is null");
        Single subscribeOn = new SingleSubscribeOn<>(assembledMap, ioScheduler);
        Function subscribeHook = RxJavaPlugins.getOnSingleAssembly();
        Single assembledSubscribeOn = subscribeHook != null
                ? (Single) RxJavaPlugins.onAssembly(subscribeOn) : subscribeOn;
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(mainScheduler, "scheduler is null");
        // The requests run on the io scheduler and the result is observed on the Android main
        // thread.
        Single observeOn = new SingleObserveOn<>(assembledSubscribeOn, mainScheduler);
        Function observeHook = RxJavaPlugins.getOnSingleAssembly();
        (observeHook != null ? (Single) RxJavaPlugins.onAssembly(observeOn) : observeOn)
                .subscribe(new InvitationLinksConsumer(callback), InvitationErrorSink.instance);
    }

    /**
     * name() is the cache key, and its lowercased form is set on the link properties.
     */
    public enum Settings {
        SMS,
        FACEBOOK,
        FACEBOOK_MESSENGER,
        EMAIL,
        TWITTER,
        GOOGLE_PLUS,
        OTHERS,
    }

    public interface InvitationCallback {
        void onLinksLoaded(Map<String, String> shareLinks);
    }
}
