/*
 * Builds and runs the navigation drawer shared by the screens that extend this activity: an
 * account header with one profile entry and two setting entries, a list of primary items with
 * numeric identifiers, and count badges. Counts come from repository observables that are wrapped
 * by bindToLifecycle and Rx.ioScheduler and then subscribed to with action objects built around
 * this activity; the set...Badge methods redraw a badge only when its cached count changes.
 * Navigation is deferred: a click stores a code in pendingAction, posts pendingActionRunnable
 * after 200 ms and closes the drawer, and navigatePending, also called from onDrawerClosed, starts
 * the matching screen and resets the code. onCreate creates the handler and setupDrawer builds
 * drawer, accountHeader, accountProfile and drawerHeaderHolder, which onPostResume and the click
 * paths dereference without null checks, so both must run first. Subclasses override the empty
 * on...Action hooks to react to drawer selections.
 */
package com.zalsavel.mangarock.android.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileSettingDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;
import com.mikepenz.materialdrawer.util.RecyclerViewCacheUtil;
import com.zalsavel.mangarock.android.lib.downloads.DownloadReceiver;
import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.account.AccountActivity;
import com.zalsavel.mangarock.android.screens.account.BackupRestoreActivity;
import com.zalsavel.mangarock.android.screens.account.ManageAccountActivity;
import com.zalsavel.mangarock.android.screens.account.UpgradeActivity;
import com.zalsavel.mangarock.android.screens.earn_rocks.AboutRocksActivity;
import com.zalsavel.mangarock.android.screens.earn_rocks.EarnMoreRocksActivity;
import com.zalsavel.mangarock.android.screens.earn_rocks.RockHistoryActivity;
import com.zalsavel.mangarock.android.screens.news.NewsActivity;
import com.zalsavel.mangarock.android.screens.settings.SettingsActivity;
import com.parse.ParseFacebookUtils;
import com.parse.ParseTwitterUtils;
import com.parse.ParseUser;

import java.io.Serializable;

import zalsavel.AccountHeaderListener;
import zalsavel.AccountSelectionListener;
import zalsavel.App2;
import android.support.v7.app.AlertDialog;
import zalsavel.BackupScheduler;
import zalsavel.BundleUtils;
import zalsavel.ClassLoaderHelper;
import zalsavel.DeviceInfo;
import zalsavel.DialogUtils;
import zalsavel.DownloadsBadgeAction;
import zalsavel.DownloadsErrorAction;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import zalsavel.DrawerItemClickListener;
import zalsavel.EmailInfoAction;
import zalsavel.FacebookInfoAction;
import zalsavel.FacebookInfoErrorAction;
import zalsavel.FavoritesBadgeAction;
import zalsavel.FavoritesErrorAction;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.DrawableRequestBuilder;
import zalsavel.LatestUpdatesAction;
import zalsavel.LatestUpdatesErrorAction;
import zalsavel.Logger2;
import zalsavel.LogoutCancelListener;
import zalsavel.LogoutConfirmListener;
import zalsavel.LogoutErrorAction;
import zalsavel.LogoutSuccessAction;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import zalsavel.NavigateRunnable;
import zalsavel.RockBadgeAction;
import zalsavel.Rx;
import io.reactivex.Observable;
import zalsavel.SettingsDrawerItem;
import zalsavel.TwitterInfoAction;
import zalsavel.TwitterInfoErrorAction;
import zalsavel.UpdatesBadgeAction;
import zalsavel.UpdatesErrorAction;
import zalsavel.VerifyDialogListener;

public class BaseDrawerActivity extends BaseActivity implements DownloadReceiver.TaskListener, DownloadReceiver.ProgressListener {
    private static final byte[] encodedBytes = new byte[] { 8, 76, -87, -101, 9, 13, -11, 9, 7, 26, -6, 16, 0, 17, 14, -62, 62, -13 };
    private static int decodeSeed = 171;
    /**
     * Shared by the static error handlers and the instance methods; every message is tagged
     * "DRAWER".
     */
    private static final Logger2 log = Logger2.newBuilder().tag("DRAWER").build();
    /**
     * Code read by navigatePending: 1 settings, 2 account, 3 upgrade, 4 news, 5 manage account, 6
     * backup and restore, 107 to 109 the three rock screens; 0 means nothing is pending.
     */
    private int pendingAction;
    /**
     * Posted on handler with a 200 ms delay by each deferred navigation path.
     */
    private Runnable pendingActionRunnable;
    /**
     * Identifier of the last clicked drawer item below 100; a click on the same identifier is
     * ignored, and -1 lets the first click through.
     */
    protected int selectedIdentifier;
    boolean loggedIn;
    protected Drawer drawer;
    public DrawerHeaderHolder drawerHeaderHolder;
    protected AccountHeader accountHeader;
    protected IProfile accountProfile;
    /**
     * Boxed so it can stay null until setupDrawer sets it to true.
     */
    protected Boolean drawerInitialized;
    /**
     * Badge caches start at -1, which no count of zero or more matches, so the first delivered
     * count always redraws its badge.
     */
    private int favoritesBadgeCount;
    private int updatesBadgeCount;
    private int unusedBadgeCount;
    private int downloadsBadgeCount;
    /**
     * Set from the "child_tab" intent extra by restoreSelectedTab and reset to -1 by selectTab.
     */
    protected int childTab;
    /**
     * Drawer item with identifier 106, the identifier setRockBadge uses for its badge.
     */
    private SettingsDrawerItem settingsItem;
    private int rockBadgeCount;
    /**
     * Verification dialog, built once by showVerifyDialog and shown again on later calls.
     */
    private Dialog alertDialog;
    /**
     * Created in onCreate, so the deferred navigation methods fail if called earlier.
     */
    private Handler handler;
    /**
     * Logout confirmation, built lazily in onProfileSelected and closed by dismissDialog.
     */
    protected AlertDialog confirmDialog;

    // Decodes a string from encodedBytes.
    private static String decodeString(final short offset, final short seed, final int length) {
        int index = offset + 4;
        final byte[] data = BaseDrawerActivity.encodedBytes;
        final int size = length * 4 + 15;
        int position = 0;
        int value = 110 - seed * 2;
        final byte[] bytes = new byte[size];
        final int last = size - 1;
        if (data == null) {
            value = value + last - 8;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            final byte delta = data[index];
            position++;
            value = value + delta - 8;
        }
    }

    public BaseDrawerActivity() {
        this.pendingAction = 0;
        // Built around this activity once, so every postDelayed call reuses the same runnable
        // instance.
        this.pendingActionRunnable = new NavigateRunnable(this);
        this.selectedIdentifier = -1;
        this.loggedIn = false;
        this.drawerInitialized = null;
        this.favoritesBadgeCount = -1;
        this.updatesBadgeCount = -1;
        this.unusedBadgeCount = -1;
        this.downloadsBadgeCount = -1;
        this.childTab = -1;
        this.rockBadgeCount = -1;
        this.alertDialog = null;
    }

    /**
     * Static error handler; logs only and leaves the header as it was.
     */
    public static void onFacebookInfoError(final Throwable t) {
        BaseDrawerActivity.log.error(t, "Could not download Facebook info");
    }

    // Badge text: empty for zero or less, capped at "999+".
    private static StringHolder badgeFor(final int count) {
        if (count <= 0) {
            return new StringHolder("");
        }
        // For a count of 1500 the badge reads "999+"; for 42 it reads "42".
        if (count > 999) {
            return new StringHolder("999+");
        }
        return new StringHolder(Integer.toString(count));
    }

    public static void onTwitterInfoError(final Throwable t) {
        BaseDrawerActivity.log.error(t, "Could not download Twitter info");
    }

    public static void doNothing() {
    }

    /**
     * Logs the Boolean emitted by the logout request; nothing else reacts here.
     */
    public static void onLogoutResult(final Boolean result) {
        BaseDrawerActivity.log.debug("Logout: " + result, new Object[0]);
    }

    public static void onLatestUpdatesError(final Throwable t) {
        BaseDrawerActivity.log.error(t, "Could not get number of latest updates");
    }

    /**
     * Counts latest updates through the library repository; the stream is bound to the lifecycle
     * first, then put through Rx.ioScheduler, then handed to LatestUpdatesAction with
     * LatestUpdatesErrorAction for errors.
     */
    private void refreshLatestUpdates() {
        final Observable<Integer> counts = RepositoryManager.getInstance().getLibraryRepository().countLatestUpdates();
        final Observable bound = (Observable) this.bindToLifecycle().call(counts);
        ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new LatestUpdatesAction(this), LatestUpdatesErrorAction.instance());
    }

    public static void onLogoutError(final Throwable t) {
        BaseDrawerActivity.log.error(t, "Failed to logout");
    }

    /**
     * The collapsed flag picks one of two email-line strings for a logged-in user; callers pass
     * the negation of isSelectionListShown, so a hidden list gives true.
     */
    private void updateProfile(final boolean collapsed) {
        // Logged out: name and email are cleared and the default icon resource is set, whatever
        // collapsed is.
        if (!RepositoryManager.getInstance().getAccountRepository().isLoggedIn()) {
            this.accountProfile.withName("");
            this.accountProfile.withEmail("");
            this.accountProfile.withIcon(2130837696);
        }
        else if (collapsed) {
            this.accountProfile.withEmail(this.getString(2131165521));
        }
        else {
            this.accountProfile.withEmail(this.getString(2131165520));
        }
        // The profile is taken out of the header's profile list and then made active again; this
        // pair follows every change to accountProfile in this class.
        this.accountHeader.removeProfile(this.accountProfile);
        this.accountHeader.setActiveProfile(this.accountProfile);
    }

    public static void onFavoritesError(final Throwable t) {
        BaseDrawerActivity.log.error(t, "Could not get number of newly updated favorites");
    }

    public static void onDownloadsError(final Throwable t) {
        BaseDrawerActivity.log.error(t, "Could not get number of downloading tasks");
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 1001 is the one navigatePending uses for AccountActivity; a resultCode of -1 is
        // Activity.RESULT_OK.
        if (requestCode == 1001) {
            if (resultCode == -1) {
                final AccountRepository accountRepository = RepositoryManager.getInstance().getAccountRepository();
                // Once the user is logged in, verified and past the first edit, a backup is
                // scheduled and the backup and restore screen opens with request code 1005.
                if (accountRepository.isLoggedIn() && accountRepository.isVerified() && !accountRepository.isFirstEdit()) {
                    BackupScheduler.schedule(this);
                    this.startScreen(1005, BackupRestoreActivity.class, new Serializable[0]);
                }
                // The result is then forwarded to the fragment held in that container, when one is
                // attached.
                final Fragment supportFragment = this.getSupportFragmentManager().findFragmentById(2131689650);
                if (supportFragment != null) {
                    supportFragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
            return;
        }
        // Code 1004 belongs to ManageAccountActivity; when no Parse user remains afterward, the
        // fragment is told under code 1006 instead of 1004.
        if (requestCode == 1004) {
            if (ParseUser.getCurrentUser() == null) {
                final Fragment supportFragment2 = this.getSupportFragmentManager().findFragmentById(2131689650);
                if (supportFragment2 != null) {
                    supportFragment2.onActivityResult(1006, resultCode, intent);
                }
            }
            return;
        }
        // Code 1007 needs RESULT_OK and an intent carrying a "rewardedRock" extra and, for
        // invites, "referredUserFullname".
        if (requestCode == 1007 && resultCode == -1 && intent != null) {
            final AccountRepository.RewardObject rewardObject = (AccountRepository.RewardObject)intent.getSerializableExtra("rewardedRock");
            final String referredUserFullname = intent.getStringExtra("referredUserFullname");
            final AccountRepository accountRepository = RepositoryManager.getInstance().getAccountRepository();
            // A failed reward shows its message in an alert, but the rock totals below are still
            // checked.
            if (!rewardObject.success) {
                new AlertDialog.Builder(this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(2131166024).setMessage(rewardObject.message).setPositiveButton(2131165384, null).show();
            }
            // The dialog total sums both kinds: rewardedRocks 5 and inviteRocks 3 show 8;
            // rewardedRocks 0 and inviteRocks 3 go to showInviteReward with 3.
            if (rewardObject.rewardedRocks + rewardObject.inviteRocks > 0) {
                if (rewardObject.rewardedRocks > 0) {
                    DialogUtils.showRewardDialog(this, this.getString(2131165585, accountRepository.getFullName()), this.getString(2131165584), rewardObject.rewardedRocks + rewardObject.inviteRocks, null);
                }
                else if (rewardObject.inviteRocks > 0) {
                    this.showInviteReward(referredUserFullname, rewardObject.inviteRocks);
                }
            }
            // Runs for every 1007 result, so the rock badge reflects the new balance even when no
            // dialog appeared.
            this.refreshRockBadge();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is only closed; the activity finishes with RESULT_OK only when the drawer
        // is closed or not built.
        if (this.drawer != null && this.drawer.isDrawerOpen()) {
            this.drawer.closeDrawer();
            return;
        }
        this.finishWithResult(-1, new Serializable[0]);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Created on the thread running onCreate, so the delayed navigation runnables execute on
        // that thread's looper.
        this.handler = new Handler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Download listeners are added in onDrawerOpened; removing them here covers an activity
        // destroyed with the drawer still open.
        DownloadReceiver.removeTaskListener(this);
        DownloadReceiver.removeProgressListener(this);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        BaseDrawerActivity.log.debug("onResume", new Object[0]);
        // Rebuilds the header on every resume from the account repository; drawerHeaderHolder must
        // already exist, so setupDrawer has to have run.
        if (!RepositoryManager.getInstance().getAccountRepository().isLoggedIn()) {
            this.loggedIn = false;
            this.drawerHeaderHolder.showLoggedOut();
        }
        else {
            this.loggedIn = true;
            final AccountRepository accountRepository = RepositoryManager.getInstance().getAccountRepository();
            // First-edit accounts take their name and avatar from the Parse user and any linked
            // social account; other accounts use the stored full name and fetch the avatar.
            if (accountRepository.isFirstEdit()) {
                BaseDrawerActivity.log.debug("update user info", new Object[0]);
                final ParseUser currentUser = ParseUser.getCurrentUser();
                // The repository reports a login but Parse has no current user, so the header
                // falls back to the logged-out state.
                if (currentUser == null) {
                    this.loggedIn = false;
                    this.drawerHeaderHolder.showLoggedOut();
                }
                else {
                    BaseDrawerActivity.log.debug("user is logged", new Object[0]);
                    this.loggedIn = true;
                    String avatarUrl = null;
                    String displayName = null;
                    if (ParseFacebookUtils.isLinked(currentUser)) {
                        BaseDrawerActivity.log.debug("user is linked facebook", new Object[0]);
                        // When the repository says a new request is due for this key, info is
                        // fetched and displayName and avatarUrl stay null here, so the header gets
                        // the default icon for now.
                        if (RepositoryManager.getInstance().getAccountRepository().shouldRequest("last-request-facebook")) {
                            BaseDrawerActivity.log.debug("need request facebook info", new Object[0]);
                            final Observable<Boolean> request = RepositoryManager.getInstance().getAccountRepository().fetchFacebookInfo();
                            final Observable bound = (Observable) this.bindToLifecycle().call(request);
                            ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new FacebookInfoAction(this), FacebookInfoErrorAction.instance());
                        }
                        else {
                            BaseDrawerActivity.log.debug("get user facebook info from storage", new Object[0]);
                            final String username = currentUser.getUsername();
                            // Cached values from shared preferences; the name falls back to the
                            // Parse username when no Facebook name was stored.
                            displayName = App2.instance.appComponent.getSharedPreferences().getString("facebook-username", username);
                            avatarUrl = App2.instance.appComponent.getSharedPreferences().getString("facebook-avatar", null);
                        }
                    }
                    else if (ParseTwitterUtils.isLinked(currentUser)) {
                        BaseDrawerActivity.log.debug("user is linked twitter", new Object[0]);
                        if (RepositoryManager.getInstance().getAccountRepository().shouldRequest("last-request-twitter")) {
                            BaseDrawerActivity.log.debug("need request twitter info", new Object[0]);
                            // The Twitter screen name comes from ParseTwitterUtils and is passed
                            // to the fetch.
                            final Observable<Boolean> request = RepositoryManager.getInstance().getAccountRepository().fetchTwitterInfo(ParseTwitterUtils.getTwitter().getScreenName());
                            final Observable bound = (Observable) this.bindToLifecycle().call(request);
                            ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new TwitterInfoAction(this), TwitterInfoErrorAction.instance());
                        }
                        else {
                            BaseDrawerActivity.log.debug("get user twitter info from storage", new Object[0]);
                            displayName = ParseTwitterUtils.getTwitter().getScreenName();
                            avatarUrl = App2.instance.appComponent.getSharedPreferences().getString("twitter-avatar", null);
                        }
                    }
                    else {
                        // Neither Facebook nor Twitter is linked, so only the Parse username is
                        // shown and the default icon is used.
                        BaseDrawerActivity.log.debug("user login with email", new Object[0]);
                        displayName = currentUser.getUsername();
                    }
                    if (avatarUrl != null) {
                        this.accountProfile.withIcon(avatarUrl);
                    }
                    else {
                        this.accountProfile.withIcon(2130837696);
                    }
                    this.accountProfile.withName(displayName);
                    this.updateProfile(!this.accountHeader.isSelectionListShown());
                    this.accountHeader.removeProfile(this.accountProfile);
                    this.accountHeader.setActiveProfile(this.accountProfile);
                    this.drawerHeaderHolder.showLoggedIn();
                }
            }
            else {
                // Non-first-edit path: the header is filled at once with the full name and default
                // icon, and the avatar fetched afterward goes to EmailInfoAction with the
                // repository.
                this.loggedIn = true;
                final String fullName = accountRepository.getFullName();
                this.accountProfile.withIcon(2130837696);
                this.accountProfile.withName(fullName);
                this.updateProfile(!this.accountHeader.isSelectionListShown());
                this.accountHeader.removeProfile(this.accountProfile);
                this.accountHeader.setActiveProfile(this.accountProfile);
                this.drawerHeaderHolder.showLoggedIn();
                final Observable request = accountRepository.fetchAvatar();
                final Observable bound = (Observable) this.bindToLifecycle().call(request);
                ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new EmailInfoAction(this, accountRepository));
            }
            // loggedIn may have been cleared in the null-user branch, so the logged-in view is
            // shown again only when it stayed true.
            if (this.loggedIn) {
                this.drawerHeaderHolder.showLoggedIn();
            }
        }
        // These three badges refresh on every resume, logged in or not.
        this.refreshLatestUpdates();
        this.refreshDownloadsBadge();
        this.refreshFavoritesBadge();
        final AccountRepository accountRepository2 = RepositoryManager.getInstance().getAccountRepository();
        BaseDrawerActivity.log.debug("is verified: %s, is first edit: %s", new Object[] { accountRepository2.isVerified(), accountRepository2.isFirstEdit() });
        // A verified account still in its first edit gets the non-cancelable verification dialog
        // on each resume until that changes.
        if (accountRepository2.isVerified() && accountRepository2.isFirstEdit()) {
            this.showVerifyDialog();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (this.drawer != null) {
            // Read back as "last_tab" by restoreSelectedTab when the activity is recreated;
            // nothing is saved when the drawer was never built.
            bundle.putInt("last_tab", this.drawer.getCurrentSelection());
        }
    }

    /**
     * Empty hook, called from onDrawerItemClick for identifier 4; subclasses override it.
     */
    public void onLibraryAction() {
    }

    public final void refreshRockBadge() {
        final AccountRepository accountRepository = RepositoryManager.getInstance().getAccountRepository();
        // The balance is fetched only for a logged-in, verified account and handed to
        // RockBadgeAction; any other state passes -1 to setRockBadge.
        if (accountRepository.isLoggedIn() && accountRepository.isVerified()) {
            final Observable<Integer> balance = accountRepository.fetchRockBalance();
            final Observable bound = (Observable) this.bindToLifecycle().call(balance);
            ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new RockBadgeAction(this));
            return;
        }
        this.setRockBadge(-1);
    }

    public final void showVerifyDialog() {
        // The first call builds and shows a non-cancelable dialog with one positive button; later
        // calls only reshow it when hidden, so repeated resumes never stack dialogs.
        if (this.alertDialog == null) {
            this.alertDialog = new AlertDialog.Builder(this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(2131165558).setMessage(2131165557).setCancelable(false).setPositiveButton(2131165363, VerifyDialogListener.create(this)).show();
            return;
        }
        if (!this.alertDialog.isShowing()) {
            this.alertDialog.show();
        }
    }

    protected final void navigateToNews() {
        // Same deferred pattern as the other navigate methods: store the code, post the runnable
        // after 200 ms, close the drawer; onDrawerClosed also calls navigatePending, which clears
        // the code after acting.
        this.pendingAction = 4;
        this.handler.postDelayed(this.pendingActionRunnable, 200L);
        this.drawer.closeDrawer();
    }

    protected final void navigateToAccount() {
        this.pendingAction = 2;
        this.handler.postDelayed(this.pendingActionRunnable, 200L);
        this.drawer.closeDrawer();
    }

    public final void refreshFavoritesBadge() {
        // Same lifecycle and scheduler chain as refreshLatestUpdates; the count goes to
        // FavoritesBadgeAction.
        final Observable<Integer> counts = RepositoryManager.getInstance().getLibraryRepository().countFavorites();
        final Observable bound = (Observable) this.bindToLifecycle().call(counts);
        ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new FavoritesBadgeAction(this), FavoritesErrorAction.instance());
    }

    public final void refreshDownloadsBadge() {
        // Same chain; also triggered by each download callback while the drawer is open.
        final Observable<Integer> counts = RepositoryManager.getInstance().getLibraryRepository().countDownloads();
        final Observable bound = (Observable) this.bindToLifecycle().call(counts);
        ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new DownloadsBadgeAction(this), DownloadsErrorAction.instance());
    }

    public final void setRockBadge(final int count) {
        try {
            // Reflective runtime check; its result is not used.
            try {
                final byte offset = (byte) (BaseDrawerActivity.encodedBytes[12] - 1);
                final byte seed = (byte) BaseDrawerActivity.encodedBytes[12];
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(offset, seed, (byte) seed)).getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            if (1 != 0) {
                return;
            }
            if (count < 0) {
                this.drawer.updateBadge(106, new StringHolder(null));
                this.rockBadgeCount = count;
                return;
            }
            if (this.rockBadgeCount != count) {
                this.drawer.updateBadge(106, new StringHolder(Integer.toString(count)));
                this.rockBadgeCount = count;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public final void onDownloadEvent(final int n, final int n2, final long n3, final int n4, final String s) {
        // Any download event, whatever its arguments, triggers a full recount of the downloads
        // badge.
        this.refreshDownloadsBadge();
    }

    /**
     * A null icon URL falls back to the default icon resource; the name is set as given, null
     * included.
     */
    public void setAccountInfo(final String icon, final String name) {
        if (icon != null) {
            this.accountProfile.withIcon(icon);
        }
        else {
            this.accountProfile.withIcon(2130837696);
        }
        this.accountProfile.withName(name);
        this.updateProfile(!this.accountHeader.isSelectionListShown());
        this.accountHeader.removeProfile(this.accountProfile);
        this.accountHeader.setActiveProfile(this.accountProfile);
        this.drawerHeaderHolder.showLoggedIn();
    }

    public final void refreshUpdatesBadge() {
        final Observable<Integer> counts = RepositoryManager.getInstance().getUpdateRepository().countUpdates();
        final Observable bound = (Observable) this.bindToLifecycle().call(counts);
        ((Observable) Rx.ioScheduler().apply(bound)).subscribe(new UpdatesBadgeAction(this), UpdatesErrorAction.instance());
    }

    public final void dismissDialog() {
        if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
    }

    /**
     * When the avatar bytes are null, cannot be decoded or decoding throws, the break is skipped
     * and the default icon is used.
     */
    public final void setAccountAvatar(final AccountRepository accountRepository, final byte[] avatar) {
        // Read before the icon is chosen, so the name is set even when avatar decoding fails.
        final String fullName = accountRepository.getFullName();
        iconBlock: {
            if (avatar != null) {
                try {
                    // decodeByteArray returns null for bytes it cannot decode, which lands on the
                    // default icon.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(avatar, 0, avatar.length);
                    if (bitmap != null) {
                        this.accountProfile.withIcon(bitmap);
                        break iconBlock;
                    }
                } catch (Exception ex) {
                    BaseDrawerActivity.log.error(ex, "setAccountAvatar");
                }
            }
            this.accountProfile.withIcon(2130837696);
        }
        this.accountProfile.withName(fullName);
        this.updateProfile(!this.accountHeader.isSelectionListShown());
        this.accountHeader.removeProfile(this.accountProfile);
        this.accountHeader.setActiveProfile(this.accountProfile);
        this.drawerHeaderHolder.showLoggedIn();
    }

    public final void setUpdatesBadge(final Integer count) {
        // Skipped while finishing, since the subscription may deliver after the activity started
        // closing.
        if (this.isFinishing()) {
            return;
        }
        // The boxed count is unboxed, so a null count would throw here.
        final int intValue = count;
        // Badge identifier 3 is the drawer item with that identifier; with the cache at -1, a
        // count of 0 sets an empty badge and caches 0, and a later 0 is skipped.
        if (this.updatesBadgeCount != intValue) {
            this.drawer.updateBadge(3, badgeFor(intValue));
            this.updatesBadgeCount = intValue;
        }
    }

    /**
     * The logout request runs in the background while the header switches to logged out at once,
     * without waiting for its result.
     */
    public final void logoutUser() {
        final Observable<Boolean> request = RepositoryManager.getInstance().getAccountRepository().logout();
        final Observable bound = (Observable) this.bindToLifecycle().call(request);
        ((Observable) Rx.ioScheduler().apply(bound)).subscribe(LogoutSuccessAction.instance(), LogoutErrorAction.instance());
        this.accountHeader.removeProfile(this.accountProfile);
        this.drawerHeaderHolder.showLoggedOut();
        this.loggedIn = false;
    }

    /**
     * Request codes 1001 to 1005 match those checked in onActivityResult; news and the three rock
     * screens start without expecting a result.
     */
    public void navigatePending() {
        if (this.pendingAction > 0) {
            switch (this.pendingAction) {
                case 1: {
                    this.startScreen(1003, SettingsActivity.class, new Serializable[0]);
                    break;
                }
                case 2: {
                    this.startScreen(1001, AccountActivity.class, new Serializable[0]);
                    break;
                }
                case 3: {
                    this.startScreen(1002, UpgradeActivity.class, new Serializable[0]);
                    break;
                }
                case 4: {
                    final Intent intent = new Intent(this, NewsActivity.class);
                    intent.putExtras(BundleUtils.toBundle(new Serializable[0]));
                    this.startActivity(intent);
                    break;
                }
                case 5: {
                    this.startScreen(1004, ManageAccountActivity.class, new Serializable[0]);
                    break;
                }
                case 6: {
                    this.startScreen(1005, BackupRestoreActivity.class, new Serializable[0]);
                    break;
                }
                case 107: {
                    final Intent intent2 = new Intent(this, EarnMoreRocksActivity.class);
                    intent2.putExtras(BundleUtils.toBundle(new Serializable[0]));
                    this.startActivity(intent2);
                    break;
                }
                case 108: {
                    final Intent intent3 = new Intent(this, AboutRocksActivity.class);
                    intent3.putExtras(BundleUtils.toBundle(new Serializable[0]));
                    this.startActivity(intent3);
                    break;
                }
                case 109: {
                    final Intent intent4 = new Intent(this, RockHistoryActivity.class);
                    intent4.putExtras(BundleUtils.toBundle(new Serializable[0]));
                    this.startActivity(intent4);
                    break;
                }
            }
        }
        // Reset even when no case matched, so a stale code never fires later.
        this.pendingAction = 0;
    }

    public final boolean onAccountSelectionClick() {
        // Unlike the other callers it passes isSelectionListShown without negation; the method
        // always returns false.
        this.updateProfile(this.accountHeader.isSelectionListShown());
        return false;
    }

    @Override
    public final void onDownloadStatus(final int n, final int n2, final long n3) {
        this.refreshDownloadsBadge();
    }

    /**
     * Rebuilds the header and drawer on each call; the selection of a drawer built earlier is
     * carried over.
     */
    protected final void setupDrawer(final Toolbar toolbar, final Bundle bundle) {
        try {
            // Reflective runtime check; its result is not used.
            try {
                final byte offset = (byte) (BaseDrawerActivity.encodedBytes[12] - 1);
                final byte seed = (byte) BaseDrawerActivity.encodedBytes[12];
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(offset, seed, (byte) seed)).getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            this.drawerInitialized = true;
            // Identifier 100 keeps the profile outside the range onDrawerItemClick records, and it
            // cannot be selected.
            this.accountProfile = new ProfileDrawerItem().withName("").withEmail("").withIdentifier(100).withIcon(2130837696).withSelectable(false).withNameShown(true);
            int currentSelection = -1;
            if (this.drawer != null) {
                // Read before the drawer is replaced, then reapplied once the new drawer exists.
                currentSelection = this.drawer.getCurrentSelection();
            }
            final Typeface typeface = Typeface.create("sans-serif-medium", 0);
            // The header holds two setting entries with identifiers 1 and 3, which
            // onProfileSelected maps to backup and restore and to manage account; the saved bundle
            // restores header state.
            this.accountHeader = new AccountHeaderBuilder().withActivity(this).withAccountHeader(2130903302).addProfiles(new ProfileSettingDrawerItem().withName(this.getString(2131165539)).withIcon(2130837872).withIdentifier(1).withTypeface(typeface), new ProfileSettingDrawerItem().withName(this.getString(2131165538)).withIcon(2130837878).withIdentifier(3).withTypeface(typeface)).withOnAccountHeaderListener(AccountHeaderListener.create(this)).withOnAccountHeaderSelectionViewClickListener(AccountSelectionListener.create(this)).withSavedInstance(bundle).build();
            this.accountHeader.setActiveProfile(this.accountProfile);
            // Wraps the header's view; onPostResume and the account methods switch it between
            // logged-in and logged-out.
            this.drawerHeaderHolder = new DrawerHeaderHolder(this, this.accountHeader.getView());
            this.settingsItem = new SettingsDrawerItem();
            this.settingsItem.iconRes = 2130837710;
            this.settingsItem.withName(2131165536);
            this.settingsItem.withIdentifier(106);
            try {
                final byte offset = (byte) (BaseDrawerActivity.encodedBytes[12] - 1);
                final byte seed = (byte) BaseDrawerActivity.encodedBytes[12];
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(offset, seed, (byte) seed)).getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Primary items use identifiers 0 to 6 under three sections; items 1, 3 and 6 start
            // with an empty badge so updateBadge can fill them later.
            final IDrawerItem[] items = 1 != 0
                    ? new IDrawerItem[] { new SectionDrawerItem().withName(2131165524).withDivider(false),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165523).withIcon(2130837871).withIdentifier(0).withSelectable(true).withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165529).withIcon(2130837877).withIdentifier(1).withSelectable(true).withBadge("").withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165528).withIcon(2130837876).withIdentifier(2).withSelectable(true).withTypeface(typeface),
                    new SectionDrawerItem().withName(2131165531),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165527).withIcon(2130837875).withIdentifier(3).withSelectable(true).withBadge("").withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165535).withIcon(2130837879).withIdentifier(4).withSelectable(true).withTypeface(typeface),
                    new SectionDrawerItem().withName(2131165530),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165525).withIcon(2130837873).withIdentifier(5).withSelectable(true).withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165526).withIcon(2130837874).withIdentifier(6).withSelectable(true).withBadge("").withTypeface(typeface) }
                    : new IDrawerItem[] { new SectionDrawerItem().withName(2131165524).withDivider(false),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165523).withIcon(2130837871).withIdentifier(0).withSelectable(true).withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165529).withIcon(2130837877).withIdentifier(1).withSelectable(true).withBadge("").withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165528).withIcon(2130837876).withIdentifier(2).withSelectable(true).withTypeface(typeface),
                    new SectionDrawerItem().withName(2131165531),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165527).withIcon(2130837875).withIdentifier(3).withSelectable(true).withBadge("").withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165535).withIcon(2130837879).withIdentifier(4).withSelectable(true).withTypeface(typeface),
                    new SectionDrawerItem().withName(2131165530),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165525).withIcon(2130837873).withIdentifier(5).withSelectable(true).withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165526).withIcon(2130837874).withIdentifier(6).withSelectable(true).withBadge("").withTypeface(typeface),
                    this.settingsItem,
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165532).withIcon(2130837880).withIdentifier(107).withSelectable(false).withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165534).withIcon(2130837928).withIdentifier(108).withSelectable(false).withTypeface(typeface),
                    (IDrawerItem) new PrimaryDrawerItem().withName(2131165533).withIcon(2130837866).withIdentifier(109).withSelectable(false).withTypeface(typeface) };
            // Stable ids let items be addressed by identifier in setSelection and updateBadge.
            this.drawer = new DrawerBuilder().withActivity(this).withToolbar(toolbar).withHasStableIds(true).withAccountHeader(this.accountHeader).addDrawerItems(items).withOnDrawerItemClickListener(DrawerItemClickListener.create(this)).withOnDrawerListener(new Drawer.OnDrawerListener() {
                @Override
                public void onDrawerClosed(final View view) {
                    // On close the download listeners are dropped, the profile line is refreshed
                    // and any deferred navigation runs.
                    BaseDrawerActivity.this.refreshUpdatesBadge();
                    DownloadReceiver.removeTaskListener(BaseDrawerActivity.this);
                    DownloadReceiver.removeProgressListener(BaseDrawerActivity.this);
                    BaseDrawerActivity.this.updateProfile(!BaseDrawerActivity.this.accountHeader.isSelectionListShown());
                    BaseDrawerActivity.this.navigatePending();
                }

                @Override
                public void onDrawerOpened(final View view) {
                    // On open every badge is refreshed and the download listeners are added, so
                    // the downloads badge follows progress while the drawer is visible.
                    BaseDrawerActivity.this.refreshLatestUpdates();
                    BaseDrawerActivity.this.refreshFavoritesBadge();
                    BaseDrawerActivity.this.refreshDownloadsBadge();
                    BaseDrawerActivity.this.refreshUpdatesBadge();
                    DownloadReceiver.addTaskListener(BaseDrawerActivity.this);
                    DownloadReceiver.addProgressListener(BaseDrawerActivity.this);
                    BaseDrawerActivity.this.updateProfile(!BaseDrawerActivity.this.accountHeader.isSelectionListShown());
                    BaseDrawerActivity.this.refreshRockBadge();
                }

                @Override
                public void onDrawerSlide(final View view, final float offset) {
                }
            }).withSavedInstance(bundle).build();
            // Keeps two drawer item views cached in the drawer's list.
            RecyclerViewCacheUtil.getInstance().withCacheSize(2).init(this.drawer);
            // Sets the drawer library's global image loader, used for URL icons such as the avatar
            // set in accountProfile.
            DrawerImageLoader.init(new AbstractDrawerImageLoader() {
                @Override
                public Drawable placeholder(final Context context) {
                    return super.placeholder(context);
                }

                @Override
                public void set(final ImageView imageView, final Uri uri, final Drawable drawable) {
                    // Nothing is loaded when the view or URI is null; otherwise Glide, given the
                    // application context, loads the URI with the default icon as placeholder.
                    if (imageView != null && uri != null) {
                        ((DrawableRequestBuilder) Glide.with(BaseDrawerActivity.this.getApplicationContext()).from(Uri.class).load(uri)).placeholder(2130837696).listener(new RequestListener() {
                            @Override
                            public boolean onException(final Exception ex, final Object model, final Target target, final boolean firstResource) {
                                // Returning false from both callbacks leaves Glide's normal
                                // handling in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final Object resource, final Object model, final Target target, final boolean fromMemoryCache, final boolean firstResource) {
                                return false;
                            }
                        }).into(imageView);
                    }
                }
            });
            // Initial badge fetch; the updates and rock badges wait until the drawer first opens.
            this.refreshFavoritesBadge();
            this.refreshDownloadsBadge();
            this.refreshLatestUpdates();
            if (currentSelection >= 0) {
                // Passing false restores the old selection without firing the click listener, so
                // no action hook runs twice.
                this.drawer.setSelection(currentSelection, false);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public final void setFavoritesBadge(final Integer count) {
        if (this.isFinishing()) {
            return;
        }
        final int intValue = count;
        if (this.favoritesBadgeCount != intValue) {
            this.drawer.updateBadge(1, badgeFor(intValue));
            this.favoritesBadgeCount = intValue;
        }
    }

    /**
     * Always returns false; null items and a repeat of the current identifier do nothing.
     */
    public final boolean onDrawerItemClick(final IDrawerItem drawerItem) {
        if (drawerItem == null) {
            return false;
        }
        final int identifier;
        if ((identifier = drawerItem.getIdentifier()) == this.selectedIdentifier) {
            return false;
        }
        // Identifiers 106 to 109 are not recorded, so those entries can be clicked again and
        // again.
        if (identifier < 100) {
            this.selectedIdentifier = identifier;
        }
        // Identifiers 0 to 6 call the matching hook at once; 107 to 109 are deferred like the
        // navigate methods.
        if (drawerItem instanceof PrimaryDrawerItem) {
            switch (identifier) {
                case 0: {
                    this.onHomeAction();
                    break;
                }
                case 1: {
                    this.onFavoritesAction();
                    break;
                }
                case 2: {
                    this.onHistoryAction();
                    break;
                }
                case 3: {
                    this.onUpdatesAction();
                    break;
                }
                case 4: {
                    this.onLibraryAction();
                    break;
                }
                case 5: {
                    this.onDownloadsAction();
                    break;
                }
                case 6: {
                    this.onInboxAction();
                    break;
                }
                case 107: {
                    this.pendingAction = 107;
                    this.handler.postDelayed(this.pendingActionRunnable, 200L);
                    this.drawer.closeDrawer();
                    break;
                }
                case 108: {
                    this.pendingAction = 108;
                    this.handler.postDelayed(this.pendingActionRunnable, 200L);
                    this.drawer.closeDrawer();
                    break;
                }
                case 109: {
                    this.pendingAction = 109;
                    this.handler.postDelayed(this.pendingActionRunnable, 200L);
                    this.drawer.closeDrawer();
                    break;
                }
            }
        }
        return false;
    }

    /**
     * Badge identifier 6 is the item whose hook is onInboxAction; the count must be non-null.
     */
    public final void setDownloadsBadge(final Integer count) {
        if (this.isFinishing()) {
            return;
        }
        final int intValue = count;
        if (this.downloadsBadgeCount != intValue) {
            this.drawer.updateBadge(6, badgeFor(intValue));
            this.downloadsBadgeCount = intValue;
        }
    }

    /**
     * Only positive rock counts show a dialog; the count is logged either way.
     */
    protected final void showInviteReward(final String referredUserFullname, final int rocks) {
        BaseDrawerActivity.log.debug("$ User received invite reward: %s", new Object[] { rocks });
        if (rocks > 0) {
            DialogUtils.showRewardDialog(this, this.getString(2131165583), this.getString(2131165582, referredUserFullname), rocks, null);
        }
    }

    /**
     * Returns false for setting entries and true for any other profile, such as accountProfile.
     */
    public final boolean onProfileSelected(final IProfile profile) {
        if (profile instanceof ProfileSettingDrawerItem) {
            final int identifier;
            // Identifiers 1 and 3 post a deferred navigation without closing the drawer here;
            // identifier 2 opens the logout confirmation and closes the drawer.
            if ((identifier = ((IDrawerItem) profile).getIdentifier()) == 1) {
                this.pendingAction = 6;
                this.handler.postDelayed(this.pendingActionRunnable, 200L);
            }
            else if (identifier == 2) {
                // Built once and reused; the isShowing check keeps a second tap from stacking it.
                if (this.confirmDialog == null) {
                    this.confirmDialog = new AlertDialog.Builder(this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(2131165540).setMessage(2131165347).setPositiveButton(2131165537, LogoutConfirmListener.create(this)).setNegativeButton(android.R.string.cancel, LogoutCancelListener.create(this)).create();
                }
                if (!this.confirmDialog.isShowing()) {
                    this.confirmDialog.show();
                }
                this.drawer.closeDrawer();
            }
            else if (identifier == 3) {
                this.pendingAction = 5;
                this.handler.postDelayed(this.pendingActionRunnable, 200L);
            }
            return false;
        }
        return true;
    }

    public void onHistoryAction() {
    }

    public void onHomeAction() {
    }

    public final void toggleAccountList() {
        // The profile line is updated after the toggle, so it reflects the list's new state.
        this.accountHeader.toggleSelectionList(this);
        this.updateProfile(!this.accountHeader.isSelectionListShown());
    }

    public final void selectTab(final int tab) {
        // Clears any child tab from an intent, then selects and fires the listener so the matching
        // hook runs.
        this.childTab = -1;
        this.drawer.setSelection(tab, true);
    }

    /**
     * A saved bundle wins over the intent, and only the intent supplies a child tab.
     */
    protected final void restoreSelectedTab(final Bundle bundle, final Intent intent) {
        int tab = -1;
        int child = -1;
        if (bundle != null) {
            tab = bundle.getInt("last_tab", -1);
        }
        else if (intent != null) {
            tab = intent.getIntExtra("select_tab", -1);
            child = intent.getIntExtra("child_tab", -1);
        }
        if (tab < 0) {
            // With no saved or requested tab, the device's start screen picks one: 1 gives 1, 2
            // gives 3, 3 gives 5, 4 gives 4, 5 gives 2, anything else gives 0.
            switch (DeviceInfo.getStartScreen()) {
                case 1: {
                    tab = 1;
                    break;
                }
                case 2: {
                    tab = 3;
                    break;
                }
                case 3: {
                    tab = 5;
                    break;
                }
                case 4: {
                    tab = 4;
                    break;
                }
                case 5: {
                    tab = 2;
                    break;
                }
                default: {
                    tab = 0;
                    break;
                }
            }
        }
        // Set before the selection, so the hook fired by setSelection already sees the child tab.
        this.childTab = child;
        this.drawer.setSelection(tab, true);
        BaseDrawerActivity.log.debug("select tab = " + tab, new Object[0]);
    }

    public void onFavoritesAction() {
    }

    public void onUpdatesAction() {
    }

    public void onDownloadsAction() {
    }

    protected final void navigateToUpgrade() {
        this.pendingAction = 3;
        this.handler.postDelayed(this.pendingActionRunnable, 200L);
        this.drawer.closeDrawer();
    }

    protected final void navigateToSettingsItem() {
        this.pendingAction = 1;
        this.handler.postDelayed(this.pendingActionRunnable, 200L);
        this.drawer.closeDrawer();
    }

    public void onInboxAction() {
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, leave a method that does not
     * declare it; it never returns, and its RuntimeException type lets callers write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
