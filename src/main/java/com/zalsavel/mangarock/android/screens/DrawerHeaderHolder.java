/*
 * Controls the header of a BaseDrawerActivity's navigation drawer. The constructor binds views
 * through ButterKnife, hides the upgrade controls for premium users and shows the logged-in or
 * logged-out section based on activity.loggedIn. Clicks are forwarded to the activity's navigate
 * methods, and the header and skip views consult AccountRepository to choose between the account
 * screen, the verify dialog, the profile completion dialog and the account list. Both section
 * methods also run a reflective static call before setting the upgrade button's visibility.
 */
package com.zalsavel.mangarock.android.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.repository.AccountRepository;
import com.zalsavel.mangarock.android.repository.RepositoryManager;

import zalsavel.ClassLoaderHelper;
import zalsavel.CompleteProfileCallback;
import zalsavel.DeviceInfo;
import zalsavel.DialogUtils;
import zalsavel.Logger2;

public class DrawerHeaderHolder {
    private static final byte[] encodedBytes = {104, -107, -111, -26, -9, -13, 11, -9, -7, -26, 6, -16, 0, -17, -14, 62, -62, 13};
    private static int encodedOffset = 253;
    private static final Logger2 logger = Logger2.builder().tag("MAIN").create();
    /**
     * Receives every navigation call; logout also writes its loggedIn flag and closes its drawer.
     */
    BaseDrawerActivity activity;
    @Bind(2131689958)
    View mAccountSectionContainer;
    @Bind(2131690097)
    View mAddAccountSectionContainer;
    @Bind(2131690099)
    View mBtnUpgrade;
    @Bind(2131690096)
    View mDrawerArrowContainer;
    @Bind(2131689957)
    ImageView mMainAccountAvatar;
    @Bind(2131690102)
    public TextView mNewsBadge;
    @Bind(2131690098)
    View mSkipHeaderClickListenerView;

    // Decodes an obfuscated string from encodedBytes.
    private static String decodeString(byte lengthIndex, byte offsetIndex, byte valueIndex) {
        // Output length is 15 - 4*lengthIndex and reading starts at data index 4 - 4*offsetIndex;
        // the first byte is 110 + 4*valueIndex and each next byte is the previous one minus the
        // next data byte minus 8.
        int value = valueIndex * 4 + 110;
        int index = 4 - offsetIndex * 4;
        byte[] data = encodedBytes;
        int length = 15 - lengthIndex * 4;
        int position = 0;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = last + -index++ - 8;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor puts hibyte 0 above each byte, so each byte
                // becomes one char in the range 0 to 255.
                return new String(out, 0);
            }
            byte next = data[index];
            position++;
            index++;
            value = value + -next - 8;
        }
    }

    /**
     * view must contain the header layout, since every bound view is required.
     */
    public DrawerHeaderHolder(BaseDrawerActivity drawerActivity, View view) {
        this.activity = drawerActivity;
        ButterKnife.bind(this, view);
        ((TextView) view.findViewById(2131690099)).setText(2131165519);
        // 8 is View.GONE: both upgrade views are removed from layout for premium users.
        mBtnUpgrade.setVisibility(DeviceInfo.isPremiumUser()?8:View.VISIBLE);
        view.findViewById(2131690100).setVisibility(DeviceInfo.isPremiumUser()?8:View.VISIBLE);
        logger.debug("Login = %s", Boolean.valueOf(activity.loggedIn));
        // The avatar starts hidden and disabled; the section method called next makes it visible
        // again.
        mMainAccountAvatar.setEnabled(false);
        mMainAccountAvatar.setVisibility(8);
        if (activity.loggedIn) {
            showLoggedInSection();
        } else {
            showLoggedOutSection();
        }
        // Fetched once and captured by the skip listener below.
        AccountRepository accountRepository = RepositoryManager.getInstance().getAccountRepository();
        mSkipHeaderClickListenerView.setOnClickListener(v -> onSkipClicked(accountRepository, drawerActivity));
        view.findViewById(2131690095).setOnClickListener(v -> onHeaderClick());
        // Set after the section method, so it replaces the null listener set there; the avatar
        // stays disabled, so its clicks are not delivered while that holds.
        mMainAccountAvatar.setOnClickListener(v -> onAvatarClick());
    }

    public static void onAvatarClick() {
        logger.debug("on avatar click", new Object[0]);
    }

    @OnClick(value={2131690101})
    public void onNewsClick(View v) {
        activity.navigateToNews();
    }

    @OnClick(value={2131690103})
    public void onSettingClicked(View v) {
        activity.navigateToSettings();
    }

    @OnClick(value={2131690099})
    public void onUpgradeClicked(View v) {
        logger.debug("onUpgradeClicked: header", new Object[0]);
        activity.navigateToUpgrade();
    }

    /**
     * Clears the activity flag so later reads of loggedIn see the logged-out state, then swaps the
     * header and closes the drawer.
     */
    public final void logout() {
        activity.loggedIn = false;
        showLoggedOutSection();
        activity.drawer.closeDrawer();
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE: the account container and arrow appear, the
     * add-account section goes, and the avatar is shown but disabled.
     */
    public final void showLoggedInSection() {
        try {
            this.mAddAccountSectionContainer.setVisibility(8);
            this.mAccountSectionContainer.setVisibility(0);
            this.mDrawerArrowContainer.setVisibility(0);
            this.mMainAccountAvatar.setOnClickListener(null);
            this.mMainAccountAvatar.setVisibility(0);
            this.mMainAccountAvatar.setEnabled(false);
            View upgradeButton = this.mBtnUpgrade;
            // Reflective call whose result is not used; the upgrade button always ends up hidden
            try {
                // The same byte from encodedBytes serves as all three decodeString arguments.
                byte lengthIndex = (byte) encodedBytes[12];
                byte offsetIndex = (byte) lengthIndex;
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(lengthIndex, offsetIndex, (byte) offsetIndex))
                        .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                // getCause passes on the exception raised inside the invoked method rather than
                // the reflection wrapper.
                throw e.getCause();
            }
            upgradeButton.setVisibility(1 == 0 && !DeviceInfo.isPremiumUser() ? View.VISIBLE : 8);
        } catch (Throwable throwable) {
            // rethrow lets any throwable, checked or not, leave this method without a throws
            // clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Signed-out users go to the account screen; signed-in users toggle the account list.
     */
    public final void onHeaderClick() {
        if (!RepositoryManager.getInstance().getAccountRepository().isSignedIn()) {
            this.activity.navigateToAccount();
            return;
        }

        this.activity.toggleAccountList();
    }

    /**
     * Mirror of showLoggedInSection: the add-account section appears, the account container and
     * arrow go, and the avatar is shown with a fixed image resource but disabled.
     */
    public final void showLoggedOutSection() {
        try {
            this.mAddAccountSectionContainer.setVisibility(0);
            this.mAccountSectionContainer.setVisibility(8);
            this.mDrawerArrowContainer.setVisibility(8);
            this.mMainAccountAvatar.setVisibility(0);
            this.mMainAccountAvatar.setImageResource(2130837696);
            this.mMainAccountAvatar.setOnClickListener(null);
            this.mMainAccountAvatar.setEnabled(false);
            View upgradeButton = this.mBtnUpgrade;
            // Reflective call whose result is not used; the upgrade button always ends up hidden
            try {
                byte lengthIndex = (byte) encodedBytes[12];
                byte offsetIndex = (byte) lengthIndex;
                ((Boolean) ClassLoaderHelper.loadClass(decodeString(lengthIndex, offsetIndex, (byte) offsetIndex))
                        .getMethod("\u02ca", null).invoke(null, null)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
            upgradeButton.setVisibility(1 == 0 && !DeviceInfo.isPremiumUser() ? View.VISIBLE : 8);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Order of checks: not signed in opens the account screen; complete profile with unverified
     * email shows the verify dialog; complete and verified toggles the account list; signed in
     * with an incomplete profile shows the completion dialog with this holder wrapped in
     * CompleteProfileCallback. The activity parameter is used only for that dialog.
     */
    public final void onSkipClicked(AccountRepository accountRepo, BaseDrawerActivity activity) {
        if (!accountRepo.isSignedIn()) {
            this.activity.navigateToAccount();
            return;
        }

        if (accountRepo.isProfileComplete()) {
            if (!accountRepo.isEmailVerified()) {
                this.activity.showVerifyDialog();
                return;
            }

            this.activity.toggleAccountList();
            return;
        }

        DialogUtils.showCompleteProfileDialog(activity, accountRepo.getRegion(), null, new CompleteProfileCallback(this), null);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(...) to end their control
        // flow.
        throw (T) thrown;
    }
}
