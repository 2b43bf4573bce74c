/*
 * Runs on each subscription to one channel's observable. It builds Branch link properties for that
 * channel and asks the shared universal object for a short URL. InvitationLinkListener later
 * pushes the result or error into the emitter, so subscribe returns before the link exists.
 */
package zalsavel;

import android.content.Context;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class InvitationAction implements ObservableOnSubscribe {
    private final FriendInvitation.Settings platform;
    private final String title;
    private final BranchUniversalObject universalObject;

    public InvitationAction(FriendInvitation.Settings platform, String title, BranchUniversalObject universalObject) {
        this.platform = platform;
        this.title = title;
        this.universalObject = universalObject;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String channelName = platform.name();
        LinkProperties linkProperties = new LinkProperties();
        // The desktop URL is re-read from the server referral config on every subscription rather
        // than being passed in.
        String desktopUrl = ((ReferralWrapper) AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-friend-referral-config", ReferralWrapper.class)).friendReferralConfig.desktopUrl;
        linkProperties.addControlParameter("$desktop_url", desktopUrl);
        // The feature is the title given by the caller, which FriendInvitation sets to "Friends
        // Invitation" for every channel.
        linkProperties.setFeature(title);
        // FACEBOOK_MESSENGER, for example, becomes the channel "facebook_messenger".
        linkProperties.setChannel(channelName.toLowerCase());

        Context context = AppComponentHolder.instance.appComponent.getContext();
        InvitationLinkListener listener = new InvitationLinkListener(emitter, platform);

        // Generation is asynchronous, and the listener completes or fails the emitter once Branch
        // answers.
        universalObject.generateShortUrl(context, linkProperties, listener);
    }
}
