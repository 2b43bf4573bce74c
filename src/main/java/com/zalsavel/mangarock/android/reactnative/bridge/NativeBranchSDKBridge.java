/*
 * Exposes referral invitations to React Native as the module "NativeBranchSDK". Both entry points
 * start from the account repository's referral-code Observable, bind it to the bridge lifecycle
 * and run it through the computation transformer. One path maps the code to a single Branch short
 * URL for a named platform and resolves the promise with it. The other loads links for every
 * platform and opens an Android share chooser with one item per channel. Referral text comes from
 * config objects looked up by key through getRecordMarkerK, and the user's full name from
 * FirebaseAccount.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.content.Context;
import android.support.v4.util.Pair;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.zalsavel.mangarock.android.app.R;

import io.branch.indexing.BranchUniversalObject;

import java.util.Map;

import zalsavel.RxTransformers;
import zalsavel.EmailShareItem;
import zalsavel.FacebookShareItem;
import zalsavel.FirebaseAccount;
import zalsavel.FriendInvitation;
import zalsavel.FriendReferralConfig;
import zalsavel.GooglePlusShareItem;
import zalsavel.AppComponentHolder;
import zalsavel.InvitationAction;
import zalsavel.MessengerShareItem;
import io.reactivex.Observable;
import io.reactivex.internal.functions.ObjectHelper;
import zalsavel.ProfileSettings;
import zalsavel.ReferralWrapper;
import zalsavel.ShareChooser;
import zalsavel.OthersShareItem;
import zalsavel.SmsShareItem;
import zalsavel.TwitterShareItem;

public class NativeBranchSDKBridge extends BaseBridge {
    public NativeBranchSDKBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeBranchSDK";
    }

    @ReactMethod
    public void getAppInvitationShortURL(String args, String platform, Promise promise) {
        // Each emitted code is mapped to a URL; an error from the fetch or one thrown by
        // buildInvitationShortUrl rejects the promise, since map forwards thrown exceptions
        // downstream.
        Observable<String> getReferralCode = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository
                .fetchReferralCode();
        // chain short url request after
        Observable<String> request = getReferralCode.map(code -> buildInvitationShortUrl(platform, code));

        // impl lifecycle and schedule
        Observable<String> boundRequest = request.compose(bindToLifecycle());
        boundRequest.compose(RxTransformers.getComputationTransformer())
                .subscribe(
                        promise::resolve,
                        promise::reject
                );
    }

    /**
     * Builds a Branch object whose canonical identifier is the code under "referredCode/", so code
     * "AB12" gives "referredCode/AB12". Its title, description and image come from the
     * friend-referral config, and the code and full name are added as metadata.
     */
    public static String buildInvitationShortUrl(String platform, String code) throws Exception {
        String fullName = FirebaseAccount.getInstance().getFullName();
        ReferralWrapper friendReferralConfig = (ReferralWrapper) AppComponentHolder.instance.appInjector.getRecordMarkerK()
                .getObject("server-friend-referral-config", ReferralWrapper.class);
        // Requires a stored "server-friend-referral-config" whose friendReferralConfig is set,
        // since both are dereferenced directly.
        FriendReferralConfig referralConfig = friendReferralConfig.friendReferralConfig;

        BranchUniversalObject referralLinkObject = new BranchUniversalObject()
                .setCanonicalIdentifier("referredCode/" + code)
                .setTitle(referralConfig.title)
                .setContentDescription(referralConfig.contentDescription)
                .setContentImageUrl(referralConfig.imageUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("referredCode", code)
                .addContentMetadata("referredFullname", fullName);
        FriendInvitation.Settings sharePlatform;
        // Only "email", "facebook" and "message" pick a specific channel, with "message" meaning
        // SMS; any other string, such as "twitter", falls back to OTHERS. A null platform makes
        // the string switch throw NullPointerException.
        switch (platform) {
            case "email":
                sharePlatform = FriendInvitation.Settings.EMAIL;
                break;
            case "facebook":
                sharePlatform = FriendInvitation.Settings.FACEBOOK;
                break;
            case "message":
                sharePlatform = FriendInvitation.Settings.SMS;
                break;
            default:
                sharePlatform = FriendInvitation.Settings.OTHERS;
                break;
        }
        // blockingFirst waits on the calling thread for InvitationAction's first emission, and the
        // URL is the second element of the emitted Pair. An empty source ends in
        // NoSuchElementException, and an error from the source is rethrown here.
        Pair result = (Pair) Observable
                .create(new InvitationAction(sharePlatform, "Friends Invitation", referralLinkObject))
                .blockingFirst();
        return (String) result.second;
    }

    @ReactMethod
    public void showAppInvitationShareSheet(String args, ReadableMap options, Promise promise) {
        // Only the referral code is fetched here; the links themselves are loaded afterwards in
        // runShareSheetAfterFetch.
        Observable<String> request = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository
                .fetchReferralCode();

        // schedule Observable
        Observable<String> boundRequest = request.compose(bindToLifecycle());
        // A successful code fetch opens the share sheet and resolves the promise. A fetch error rejects it.
        boundRequest.compose(RxTransformers.getComputationTransformer())
                .subscribe(
                        referralCode -> {
                            // An exception from runShareSheetAfterFetch inside this consumer is
                            // routed by RxJava to the error consumer, so the promise is rejected
                            // rather than resolved with null.
                            runShareSheetAfterFetch(referralCode);
                            promise.resolve(null);
                        },
                        promise::reject
                );

    }

    public void runShareSheetAfterFetch(String referralCode) throws Exception {
        // Fetch the invitation links, then open the share sheet
        String fullName = FirebaseAccount.getInstance().getFullName();
        // The links map is delivered to a callback, which passes it on with the same referral code
        // to dispatchShareSheet.
        FriendInvitation.loadInvitationLinks(referralCode, fullName,
                inviteLinks -> dispatchShareSheet(referralCode, inviteLinks));
    }

    public void dispatchShareSheet(String referralCode, Map<String, String> inviteLinks) {
        // A null links map shows nothing and reports nothing further.
        if (inviteLinks != null)
            showAppInvitationShareSheet(referralCode, inviteLinks);
    }

    /**
     * Each chooser item formats a string resource with the link stored under its channel's
     * FriendInvitation.Settings name, such as the key "SMS" for the SMS item. A key absent from
     * the map yields null, which the formatter prints as the text "null".
     */
    private void showAppInvitationShareSheet(String referralCode, Map<String, String> invitationLinks) {

        final Context context = AppComponentHolder.instance.appComponent.getContext();
        // The invite reward is read from "server-app-config" and turned into a String for
        // formatting; it fills the same slot as on the invite screen.
        String appId = String.valueOf(((ProfileSettings) AppComponentHolder.instance.appInjector.getRecordMarkerK().getObject("server-app-config", ProfileSettings.class))
                .currencySettings
                .rock.inviteFriendReward);
        // Fetch Values to populate the formatted invite text
        final String emailMessage = context.getString(R.string.invite_intent_email_text,
                invitationLinks.get(FriendInvitation.Settings.EMAIL.name()),
                referralCode,
                appId
        );

        final String emailSubject = context.getString(R.string.invite_intent_email_subject);


        // The message for OthersShareItem uses the OTHERS link.
        final String facebookMessage = context.getString(R.string.invite_intent_messenger_text,
                referralCode,
                appId,
                invitationLinks.get(FriendInvitation.Settings.OTHERS.name())
        );
        // The Others item reuses the email subject resource as its title.
        final String facebookTitle = context.getString(R.string.invite_intent_email_subject);
        // Open Share Sheet
        ShareChooser builder = ShareChooser.create(context);
        // Items are added in a fixed order: SMS, Messenger, Facebook, Twitter, Google+, email,
        // then the catch-all Others item.
        builder.items.add(
                new SmsShareItem(
                        context.getString(R.string.invite_intent_messenger_text,
                                referralCode,
                                appId,
                                invitationLinks.get(FriendInvitation.Settings.SMS.name()))
                )
        );
        builder.items.add(
                new MessengerShareItem(
                        context.getString(R.string.invite_intent_messenger_text,
                                referralCode,
                                appId,
                                invitationLinks.get(FriendInvitation.Settings.FACEBOOK_MESSENGER.name()))
                )
        );
        builder.items.add(
                new FacebookShareItem(
                        context.getString(R.string.invite_intent_social_text, invitationLinks.get(FriendInvitation.Settings.FACEBOOK.name())),
                        false
                )
        );
        builder.items.add(
                new TwitterShareItem(
                        context.getString(R.string.invite_intent_social_text, invitationLinks.get(FriendInvitation.Settings.TWITTER.name()))
                )
        );
        builder.items.add(
                new GooglePlusShareItem(
                        context.getString(R.string.invite_intent_social_text,
                                invitationLinks.get(FriendInvitation.Settings.GOOGLE_PLUS.name()))

                )
        );
        builder.items.add(
                new EmailShareItem(
                        emailSubject,
                        emailMessage
                )
        );
        builder.items.add(
                new OthersShareItem(
                        facebookTitle,
                        facebookMessage
                )
        );
        // The chooser is titled by invite_intent_chooser_title and started through the context
        // taken from appComponent.
        context.startActivity(
                builder.build(context.getString(R.string.invite_intent_chooser_title))
        );
    }
}
