/*
 * Drives the invite-friends screen: it loads rock transactions, picks the empty or populated
 * layout from them, and fills in the reward text, avatars and counters. It then fetches a referral
 * code and the per-channel share texts that build a share chooser. Each asynchronous result goes
 * to a consumer or listener object built with this activity, and the public static methods forward
 * to the matching instance methods. referralCode, shareTexts and pendingShare carry state between
 * these steps, so a share tap made before the texts exist is replayed once they arrive.
 */
package com.zalsavel.mangarock.android.screens_v3.invite_friends;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.Avatar;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.lib.parse.RockTransaction;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import zalsavel.EmailShareItem;
import zalsavel.FacebookShareItem;
import zalsavel.FriendInvitation;
import zalsavel.GooglePlusShareItem;
import zalsavel.AppComponentHolder;
import zalsavel.Logger;
import zalsavel.InviteFriendsClickListener;
import zalsavel.InviteFriendsErrorConsumer;
import zalsavel.InviteFriendsErrorConsumer2;
import zalsavel.InviteFriendsErrorLogger;
import zalsavel.InviteFriendsListConsumer;
import zalsavel.InviteFriendsListConsumer2;
import zalsavel.InviteFriendsMapListener;
import zalsavel.InviteFriendsStringConsumer;
import zalsavel.MessengerShareItem;
import zalsavel.MiscUtils;
import zalsavel.OthersShareItem;
import zalsavel.FirebaseAccount;
import zalsavel.ProfileSettings;
import zalsavel.RecordMarkerK;
import zalsavel.RxTransformers;
import zalsavel.ShareChooser;
import zalsavel.SmsShareItem;
import zalsavel.SpannableUtils;
import zalsavel.ThemeStyles;
import zalsavel.TwitterShareItem;
import zalsavel.UserAccountManager;
import zalsavel.WallpaperStore;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

public class InviteFriendsActivity extends BaseActivity {
    private static final Logger logger = Logger.createLogger().tag("InviteFriendsActivity").reset();

    @Bind(R.id.txt_title)
    TextView mTitleTextView;

    @Bind(R.id.txt_description)
    TextView mDescriptionTextView;

    @Bind(R.id.txt_share_code)
    TextView mShareTextView;

    /**
     * These are filled by the inject call in onCreate and are null before it runs.
     */
    @Inject public RecordMarkerK mServerConfig;
    @Inject public UserAccountManager mAccountRepository;
    @Inject public WallpaperStore mPurchaseRepository;

    @Nullable @Bind(R.id.invite_avatar1)
    Avatar mAvatar1;

    @Nullable @Bind(R.id.invite_avatar2)
    Avatar mAvatar2;

    @Nullable @Bind(R.id.txt_friends)
    TextView mFriendsTextView;

    @Nullable @Bind(R.id.txt_rocks)
    TextView mRocksTextView;

    /**
     * Set by handleInviteLink, then used both for the invitation-link request and for every share
     * template.
     */
    private String referralCode;
    /**
     * Share texts keyed by the name of a FriendInvitation.Settings constant, such as EMAIL or SMS.
     * The field is null until showInviteLinks runs, and that null is what holds back sharing.
     */
    private Map<String, String> shareTexts;

    /**
     * The last list passed to showFriendList. Its size picks the layout, and its first two entries
     * supply the friend ids used for the avatars.
     */
    private List<RockTransaction> transactions;
    // Set when share was tapped before the share texts arrived
    private boolean pendingShare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before any layout is inflated, so the views created by
        // setContentView pick up its attributes.
        setTheme(ThemeStyles.getThemeRes(false));
        // Injection must come before loadTransactions, which reads mPurchaseRepository.
        AppComponentHolder.instance.appInjector.inject(this);
        setTitle(R.string.invite_friends);
        // A loading layout stays up until the transaction list decides between the empty and
        // populated layouts.
        setContentView(R.layout.empty_loading);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        loadTransactions();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the full invite history; any other item falls through to the base class.
            case R.id.action_view_history:
                Intent intent = new Intent(this, InviteHistoryActivity.class);
                Bundle bundle = MiscUtils.toBundle(new Serializable[0]);
                intent.putExtras(bundle);
                startActivity(intent);
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_share)
    public void onButtonShareClick() {
        // shareTexts doubles as the ready flag. Without it there is nothing to fill the templates,
        // so the tap is remembered and replayed by showInviteLinks.
        if (shareTexts != null) {
            // The reward is read from the server config on each tap and passed as text, so a
            // reward of 50 becomes "50" in every template.
            int rock = mServerConfig.getObject("server-app-config", ProfileSettings.class).currencySettings.rock.inviteFriendReward;
            String emailText = getString(R.string.invite_intent_email_text,
                    shareTexts.get(FriendInvitation.Settings.EMAIL.name()), referralCode, String.valueOf(rock));
            String emailSubject = getString(R.string.invite_intent_email_subject);

            // SMS, Messenger and the generic entry share one template built from the code, the
            // reward and a per-channel text. The social entries use only their channel text, and
            // email has its own subject and body.
            String messengerText = getString(R.string.invite_intent_messenger_text,
                    referralCode, String.valueOf(rock), shareTexts.get(FriendInvitation.Settings.OTHERS.name()));
            String othersSubject = getString(R.string.invite_intent_email_subject);

            ShareChooser shareChooser = ShareChooser.create(InviteFriendsActivity.this);
            shareChooser.items.add(new SmsShareItem(getString(R.string.invite_intent_messenger_text,
                    referralCode, String.valueOf(rock), shareTexts.get(FriendInvitation.Settings.SMS.name()))));
            shareChooser.items.add(new MessengerShareItem(getString(R.string.invite_intent_messenger_text,
                    referralCode, String.valueOf(rock), shareTexts.get(FriendInvitation.Settings.FACEBOOK_MESSENGER.name()))));
            shareChooser.items.add(new FacebookShareItem(getString(R.string.invite_intent_social_text,
                    shareTexts.get(FriendInvitation.Settings.FACEBOOK.name())), false));
            shareChooser.items.add(new TwitterShareItem(getString(R.string.invite_intent_social_text,
                    shareTexts.get(FriendInvitation.Settings.TWITTER.name()))));
            shareChooser.items.add(new GooglePlusShareItem(getString(R.string.invite_intent_social_text,
                    shareTexts.get(FriendInvitation.Settings.GOOGLE_PLUS.name()))));
            shareChooser.items.add(new EmailShareItem(emailSubject, emailText));
            shareChooser.items.add(new OthersShareItem(othersSubject, messengerText));
            startActivity(shareChooser.build(getString(R.string.invite_intent_chooser_title)));
        } else {
            // Waits behind a loading dialog. Either showInviteLinks or onError later dismisses it
            // and clears the flag.
            showLoadingDialog(0, R.string.common_Loading, true);
            pendingShare = true;
        }
    }

    private void loadTransactions() {
        Observable<List<RockTransaction>> source = mPurchaseRepository.getRockTransactions();
        Observable scheduled = source.compose(RxTransformers.getComputationTransformer());
        // bindToLifecycle ends the subscription with the activity's lifecycle, so results are not
        // delivered into a finished screen. Success and failure go to consumers built with this
        // activity.
        scheduled.compose(bindToLifecycle())
                .subscribe(new InviteFriendsListConsumer(this), new InviteFriendsErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Static entry point so helper objects holding the activity can reach the package-private
     * instance method.
     */
    public static void showFriendList(InviteFriendsActivity activity, List result) {
        activity.showFriendList(result);
    }

    void showFriendList(List result) {
        // The unchecked cast assumes RockTransaction elements; a wrong element type only fails
        // when an element is read.
        transactions = (List<RockTransaction>) result;
        boolean empty;
        // Null and empty lists both select the empty layout. For example, zero transactions show
        // the invite pitch with the reward instead of the friend counters.
        if (this.transactions == null || this.transactions.size() <= 0) {
            empty = true;
            setContentView(R.layout.activity_invite_friends__empty);
        } else {
            empty = false;
            setContentView(R.layout.activity_invite_friends);
        }
        // Binding runs after each setContentView because the layout was just replaced. The
        // optional fields come back null on the empty layout.
        ButterKnife.bind(this);
        ProfileSettings profile = mServerConfig.getObject("server-app-config", ProfileSettings.class);
        final SpannableStringBuilder spannedText = SpannableUtils.createTextWithImage(this, getString(R.string.invite_friends_title_get_rock, profile.currencySettings.rock.inviteFriendReward), "ic_rock", R.drawable.v3_ic_rock_head_line);
        mTitleTextView.setText(spannedText);
        if (empty) {
            TypedArray typedArray = obtainStyledAttributes(R.styleable.MRStyle);
            // Reads the color at index 17 of the MRStyle attributes, falling back to focus_light.
            // The array is recycled as soon as the color is read.
            int focusColor = typedArray.getColor(17, ContextCompat.getColor(InviteFriendsActivity.this, R.color.focus_light));
            typedArray.recycle();
            // Dropping the first two hex digits removes the alpha byte, so the HTML gets an RGB
            // color: 0xFF3F51B5 gives "ff3f51b5", then "3f51b5".
            String htmlText = this.getString(R.string.invite_friend_empty_description, Integer.toHexString(focusColor).substring(2), profile.currencySettings.rock.inviteFriendReward);
            mDescriptionTextView.setText(Html.fromHtml(htmlText));
        } else {
            TypedArray typedArray = obtainStyledAttributes(R.styleable.MRStyle);
            int focusColor = typedArray.getColor(17, ContextCompat.getColor(InviteFriendsActivity.this, R.color.focus_light));
            typedArray.recycle();
            String htmlText = this.getString(R.string.invite_friends_has_friend_description, Integer.toHexString(focusColor).substring(2));
            mDescriptionTextView.setText(Html.fromHtml(htmlText));
        }
        if (!empty) {
            // Avatars are requested only when both views exist, using the friend ids of the first
            // one or two transactions.
            if (mAvatar1 != null & mAvatar2 != null) {
                List<String> friendIds = new ArrayList<>();
                friendIds.add(transactions.get(0).extra.friendId);
                if (transactions.size() > 1) {
                    friendIds.add(transactions.get(1).extra.friendId);
                }
                Observable<List<String>> avatarSource = mAccountRepository.fetchPurchasedIds(friendIds);
                Observable avatarScheduled = avatarSource.compose(RxTransformers.getComputationTransformer());
                avatarScheduled.compose(bindToLifecycle())
                        .subscribe(new InviteFriendsListConsumer2(this), new InviteFriendsErrorConsumer2(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
            if (mFriendsTextView != null) {
                // Counts accepted friends as the number of transactions; with 3 transactions, the
                // plural form for 3 is chosen and 3 is inserted.
                int n = transactions != null ? transactions.size() : 0;
                mFriendsTextView.setText(getResources().getQuantityString(R.plurals.friends_accepted, n, n));
            }
            if (mRocksTextView != null) {
                // Adds up the amount of every transaction, so amounts 50, 50 and 20 show 120
                // rocks.
                int rocks = 0;
                if (transactions != null) {
                    for (RockTransaction t : transactions) {
                        rocks += t.amount.intValue();
                    }
                }
                mRocksTextView.setText(getResources().getQuantityString(R.plurals.rocks_earned, rocks, rocks));
            }
        }
        // The string result goes to InviteFriendsStringConsumer. Failures go to the same error
        // consumer type used for the transaction load.
        Observable<String> codeSource = mAccountRepository.fetchDisplayName();
        Observable codeScheduled = codeSource.compose(RxTransformers.getComputationTransformer());
        codeScheduled.compose(bindToLifecycle())
                .subscribe(new InviteFriendsStringConsumer(this), new InviteFriendsErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // Rebuilds the options menu now that the content layout has changed.
        invalidateOptionsMenu();
    }

    public static void handleFriends(InviteFriendsActivity activity, List urls) {
        activity.handleFriends(urls);
    }

    void handleFriends(List urls) {
        List<String> avatars = (List<String>) urls;
        // Two or more URLs fill both avatars, and anything past the second is ignored. One URL
        // fills the first avatar and hides the second. None puts the first avatar into its
        // no-avatar state.
        if (avatars.size() > 1) {
            mAvatar1.setVisibility(View.VISIBLE);
            mAvatar1.setImageUrl(avatars.get(0));
            mAvatar2.setVisibility(View.VISIBLE);
            mAvatar2.setImageUrl(avatars.get(1));
        } else if (avatars.size() > 0) {
            mAvatar1.setVisibility(View.VISIBLE);
            mAvatar1.setImageUrl(avatars.get(0));
            mAvatar2.setVisibility(View.GONE);
        } else {
            mAvatar1.setOnNoAvatar();
            mAvatar2.setVisibility(View.GONE);
        }
    }

    public static void handleError(InviteFriendsActivity activity, Throwable e) {
        activity.handleError(e);
    }

    /**
     * Shows the same state as an empty avatar list; the error itself is not logged here.
     */
    void handleError(Throwable e) {
        mAvatar1.setOnNoAvatar();
        mAvatar2.setVisibility(View.GONE);
    }

    public static void handleInviteLink(InviteFriendsActivity activity, String code) {
        activity.handleInviteLink(code);
    }

    void handleInviteLink(String code) {
        referralCode = (String) code;
        // Reads the color at index 30 of MRStyle, falling back to primary_light_mr. As in
        // showFriendList, the alpha digits are stripped before the color goes into the HTML with
        // the code.
        TypedArray typedArray = obtainStyledAttributes(R.styleable.MRStyle);
        int primaryColor = typedArray.getColor(30, ContextCompat.getColor(InviteFriendsActivity.this, R.color.primary_light_mr));
        typedArray.recycle();
        String htmlText = getString(R.string.invite_friend_share_your_code, Integer.toHexString(primaryColor).substring(2), referralCode);
        mShareTextView.setText(Html.fromHtml(htmlText));
        // Requests the per-channel share texts for this code and the account's full name, with a
        // listener that holds this activity.
        FriendInvitation.loadInvitationLinks(referralCode,
                FirebaseAccount.getInstance().getFullName(),
                new InviteFriendsMapListener(this));
    }

    public static void showInviteLinks(InviteFriendsActivity activity, Map texts) {
        activity.showInviteLinks(texts);
    }

    void showInviteLinks(Map texts) {
        // The texts are stored first, so the replayed onButtonShareClick takes its ready branch
        // instead of queueing again.
        shareTexts = texts;
        if (pendingShare) {
            // The flag is cleared before the replay, so one tap produces one chooser.
            pendingShare = false;
            onButtonShareClick();
            dismissLoadingDialog();
        }
    }

    /**
     * Logs a failed referral-code lookup without changing the screen.
     */
    public static void logError(Throwable throwable) {
        logger.error((Throwable) throwable, "Could not get referred code");
    }

    public static void onError(InviteFriendsActivity activity, Throwable throwable) {
        activity.onError(throwable);
    }

    void onError(Throwable throwable) {
        logger.error((Throwable) throwable, "Could not retrieve invite transactions");
        // Drops a queued share and its loading dialog, so the dialog does not stay up over the
        // error layout.
        if (pendingShare) {
            pendingShare = false;
            dismissLoadingDialog();
        }
        setContentView(R.layout.network_error_loading);
        // The retry listener is attached only when the error view is found in the layout.
        ErrorView errorView = (ErrorView) findViewById(R.id.error_view);
        if (errorView != null) {
            errorView.setOnTryAgainClickListener(new InviteFriendsClickListener(this));
        }
    }

    public static void handleClick(InviteFriendsActivity activity, View v) {
        activity.handleClick(v);
    }

    void handleClick(View v) {
        // Retry restores the loading layout and restarts the whole chain from the transaction
        // load.
        setContentView(R.layout.empty_loading);
        loadTransactions();
    }
}
