/*
 * Builds one Branch share link per invitation channel and caches the resulting map in preferences.
 * A cached map holding at least as many entries as there are channels is handed back at once.
 * Otherwise, one InvitationAction observable is created for each channel that has no entry yet.
 * These are merged, collected into a list and passed with the existing map to
 * InvitationLinksMapper. InvitationLinksConsumer then stores the result and calls the callback on
 * the main thread, and any failure reports null instead.
 */
package zalsavel;

import io.branch.indexing.BranchUniversalObject;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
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
        // Only the entry count is checked, not which keys are present. With seven cached entries,
        // the callback runs synchronously on the caller's thread and no request is made.
        if (cachedLinks != null && cachedLinks.size() >= Settings.values().length) {
            callback.onLinksLoaded(cachedLinks);
            return;
        }

        // A partial cached map is reused, so channels that already have links keep them and only
        // the missing ones are requested.
        final Map<String, String> linksFromServer = (cachedLinks != null) ? cachedLinks : new HashMap<String, String>();
        // The title, description, image and later the desktop URL all come from this
        // server-provided referral config.
        FriendReferralConfig linkConfig = ((ReferralWrapper) AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-friend-referral-config", ReferralWrapper.class)).friendReferralConfig;
        BranchUniversalObject referralBranchObject = new BranchUniversalObject();
        // Both the canonical identifier and the metadata embed the referral code, so each code
        // gets its own links.
        referralBranchObject.setCanonicalIdentifier("referredCode/" + referralCode);
        referralBranchObject.setTitle(linkConfig.title);
        referralBranchObject.setContentDescription(linkConfig.contentDescription);
        referralBranchObject.setContentImageUrl(linkConfig.imageUrl);
        referralBranchObject.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
        referralBranchObject.addContentMetadata("referredCode", referralCode);
        referralBranchObject.addContentMetadata("referredFullname", referralName);

        // One link request per channel that has no cached link yet
        List branchObservables = new ArrayList<>();
        for (Settings setting : Arrays.asList(Settings.SMS, Settings.FACEBOOK, Settings.FACEBOOK_MESSENGER,
                Settings.EMAIL, Settings.TWITTER, Settings.GOOGLE_PLUS, Settings.OTHERS)) {
            // Map keys are the enum constant names, for example "SMS", matching what the cache
            // check and the consumer store.
            if (!linksFromServer.keySet().contains(setting.name())) {
                branchObservables.add(Observable.create(new InvitationAction(setting,
                        "Friends Invitation",
                        referralBranchObject)));
            }
        }

        // If any single request fails, the whole Single fails. The callback then receives
        // null.
        // 16 is only the starting capacity of the collected list, and at most seven requests are
        // merged. The requests run on the io scheduler and the result is observed on the Android
        // main thread.
        Observable.merge(branchObservables).toList(16).map(new InvitationLinksMapper(linksFromServer))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InvitationLinksConsumer(callback), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        callback.onLinksLoaded(null);
                    }
                });
    }

    /**
     * The constant names serve as the link map keys, and their lowercase forms serve as the Branch
     * channel names.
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

    /**
     * Receives the channel-to-URL map, or null when any link request failed. It is called on the
     * caller's thread for a full cache and on the main thread otherwise.
     */
    public interface InvitationCallback {
        void onLinksLoaded(Map<String, String> shareLinks);
    }
}
