/*
 * Invite-friends screen. onCreate fetches the user's friend records from the account repository on
 * a scheduled, lifecycle-bound stream whose callbacks receive this activity. refreshViews fills
 * the optional views from friendRecords. For the avatars it starts a second fetch of up to two
 * friends' profiles, keyed by the friendId in each record's "extra" JSON, and loadAvatar is there
 * to load a profile's picture into one of those views. The share button builds a share chooser
 * from shareCodes, referralCode and the referral reward. When shareCodes is null it shows an error
 * dialog instead. The history menu item appears only when records were present as the menu was
 * built.
 */
package com.zalsavel.mangarock.android.screens.invite_friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalsavel.mangarock.android.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.parse.ParseFile;
import com.parse.ParseUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zalsavel.App2;
import zalsavel.AppComponentHolder;
import io.reactivex.Observable;
import zalsavel.BundleUtils;
import zalsavel.EmailShareItem;
import zalsavel.MessengerShareItem;
import zalsavel.FacebookShareItem;
import com.zalsavel.mangarock.android.lib.json.rock_transaction.Extra;
import zalsavel.GooglePlusShareItem;
import zalsavel.Logger;
import zalsavel.OnFriendRecordsError;
import zalsavel.OnFriendRecordsLoaded;
import zalsavel.OnProfilesLoaded;
import zalsavel.OthersShareItem;
import zalsavel.ProfileItem;
import zalsavel.ReferralConfig;
import zalsavel.Rx;
import zalsavel.FriendInvitation;
import zalsavel.ShareChooser;
import zalsavel.SmsShareItem;
import zalsavel.TwitterShareItem;

public class InviteFriendsActivity extends BaseActivity {

    public static final Logger logger = Logger.createLogger().tag("InviteFriendsActivity").reset();

    /**
     * Keyed by the name() of FriendInvitation.Settings constants. No method in this class assigns
     * it, and onButtonShareClick takes the error path while it is null.
     */
    public Map<String, String> shareCodes;
    @Bind(R.id.title)
    public TextView mTitleTextView;
    @Nullable
    @Bind(R.id.desc)
    public TextView mDescriptionTextView;
    @Nullable
    @Bind(R.id.desc3)
    public TextView mDescriptionTextView3;
    @Nullable
    @Bind(R.id.friend_avatar1)
    public ImageView mFriendImageView1;
    @Nullable
    @Bind(R.id.friend_avatar2)
    public ImageView mFriendImageView2;
    @Nullable
    @Bind(R.id.friend_count)
    TextView mFriendsTextView;
    @Nullable
    @Bind(R.id.rock_count)
    TextView mRocksTextView;
    @Bind(R.id.share_desc)
    public TextView mShareTextView;
    /**
     * Each record is read for a JSON "extra" holding a friendId and for an int "amount".
     */
    public List<ProfileItem> friendRecords;
    public String referralCode;
    /**
     * Set to true only after the missing-share-codes dialog has been shown.
     */
    public boolean errorShown;

    public static void logReferralError(Throwable e) {
        logger.error(e, "Could not get referred code");
    }

    @OnClick(R.id.btn_share)
    public void onButtonShareClick() {
        if (this.shareCodes != null) {
            // A missing key makes shareCodes.get return null, and that null is then passed to
            // getString as a format argument.
            final String emailBody = this.getString(R.string.invite_friends_activity_string,
                    shareCodes.get(FriendInvitation.Settings.EMAIL.name()),
                    this.referralCode, ReferralConfig.getReferralReward());
            final String emailTitle = this.getString(R.string.invite_friends_activity_string_2);
            final String generalText = this.getString(R.string.invite_friends_activity_string_3,
                    this.referralCode, ReferralConfig.getReferralReward(),
                    shareCodes.get(FriendInvitation.Settings.OTHERS.name()));
            final String genericTitle = this.getString(R.string.invite_friends_activity_string_4);


            // Every target gets its own text and share code. SMS and Messenger use the same string
            // resource but different codes, and Facebook, Twitter and Google+ share another
            // resource.
            this.startActivity(ShareChooser.create(this)
                    .addTarget(new SmsShareItem(this.getString(R.string.invite_friends_activity_string_5,
                            this.referralCode, ReferralConfig.getReferralReward(),
                            shareCodes.get(FriendInvitation.Settings.SMS.name()))))
                    .addTarget(new MessengerShareItem(this.getString(R.string.invite_friends_activity_string_5,
                            this.referralCode, ReferralConfig.getReferralReward(),
                            shareCodes.get(FriendInvitation.Settings.FACEBOOK_MESSENGER.name())
                    )))
                    .addTarget(new FacebookShareItem(this.getString(R.string.invite_friends_activity_string_6,
                            shareCodes.get(FriendInvitation.Settings.FACEBOOK.name())), false))
                    .addTarget(new TwitterShareItem(this.getString(R.string.invite_friends_activity_string_6,
                            shareCodes.get(FriendInvitation.Settings.TWITTER.name()))))
                    .addTarget(new GooglePlusShareItem(this.getString(R.string.invite_friends_activity_string_6,
                            shareCodes.get(FriendInvitation.Settings.GOOGLE_PLUS.name()))))
                    .addTarget(new EmailShareItem(emailTitle, emailBody))
                    .addTarget(new OthersShareItem(genericTitle, generalText))
                    .build(this.getString(R.string.invite_friends_activity_string_7)));
        } else {
            // The share chooser is not opened on this path.
            this.showDialogFromResources(0, R.string.invite_friends_activity_string_8, true);
            this.errorShown = true;
        }
    }

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setTitle(R.string.invite_friends_activity_string_9);
        this.setContentView(R.layout.activity_invite_friends_2);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }



        final Observable<List<ProfileItem>> observable =
                RepositoryManager.getInstance().getAccountRepository().fetchHistoryList();

        // Here the schedulers are applied before lifecycle binding, the reverse of the order in
        // SelectCurrentSourceActivity.
        final Observable scheduled = (Observable) Rx.applySchedulers().call(observable);
        ((Observable) bindToLifecycle().call(scheduled)).subscribe(new OnFriendRecordsLoaded(this),
                new OnFriendRecordsError(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The check runs each time the menu is built, so the history item shows only if at least
        // one record had already loaded by then.
        if (this.friendRecords != null && friendRecords.size() > 0) {
            this.getMenuInflater().inflate(R.menu.invite_friends_activity_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_invite_history: {
                Intent intent = new Intent(this,
                        InviteHistoryActivity.class);
                intent.putExtras(BundleUtils.toBundle(new Serializable[0]));
                this.startActivity(intent);
                return true;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void loadAvatar(ParseUser profleUser, ImageView imageView) {
        // When the user has no "profilePic" file, the image view is left as it is.
        if (profleUser.getParseFile("profilePic") != null) {
            ParseFile avatarReport = profleUser.getParseFile("profilePic");
            String url = avatarReport.getUrl();

            logger.debug("avatar: " + url);

            // The placeholder drawable shows while the URL loads.
            Glide.with(this).from(String.class).load(url).placeholder(R.drawable.base_drawer_activity_drawable).into(imageView);

        }
    }


    public void refreshViews() {
        // With null or empty records the whole method does nothing, so every view keeps whatever
        // it already showed.
        if (this.friendRecords != null && this.friendRecords.size() != 0) {
            // Profiles are fetched only when both avatar views exist, even if there is just one
            // record.
            if (mFriendImageView1 != null && mFriendImageView2 != null) {
                List<String> objectIds = new ArrayList<>();
                ProfileItem profileItem = this.friendRecords.get(0);

                // Each "extra" is turned into a string and parsed with the app's Gson into Extra
                // to get the friendId. Only the first two records are read, one per avatar view.
                Object dataExtra = profileItem.getJSONObject("extra");
                Extra extra = AppComponentHolder.instance.appInjector.gson().fromJson(dataExtra.toString(), Extra.class);
                objectIds.add(extra.friendId);

                if (this.friendRecords.size() > 1) {
                    profileItem = this.friendRecords.get(1);
                    dataExtra = profileItem.getJSONObject("extra");
                    extra = AppComponentHolder.instance.appInjector.gson().fromJson(dataExtra.toString(), Extra.class);
                    objectIds.add(extra.friendId);
                }

                // The list holds one or two ids, in record order, and is passed to
                // uploadFavorites.
                Observable<List<ParseUser>> observable = RepositoryManager.getInstance().getAccountRepository().uploadFavorites((ArrayList) objectIds);
                Observable scheduled = (Observable) Rx.applySchedulers().call(observable);
                ((Observable) bindToLifecycle().call(scheduled)).subscribe(new OnProfilesLoaded(this));

            }
            if (mFriendsTextView != null) {
                // friendRecords is already known to be non-null and non-empty here, so count is
                // its size. For example, 3 records select the plural form for 3.
                int count = friendRecords != null ? friendRecords.size() : 0;
                mFriendsTextView.setText(getResources().getQuantityString(
                        R.plurals.invite_friends_activity_plurals, count, count));
            }
            if (mRocksTextView != null) {
                // Adds up "amount" over every record. For example, amounts 50 and 100 give 150 for
                // the rock-count plural.
                int count = 0;
                if (friendRecords != null) {
                    for (ProfileItem friend : friendRecords) {
                        count += friend.getInt("amount");
                    }
                }
                mRocksTextView.setText(getResources().getQuantityString(
                        R.plurals.invite_friends_activity_plurals_2, count, count));
            }
        }
    }
}
