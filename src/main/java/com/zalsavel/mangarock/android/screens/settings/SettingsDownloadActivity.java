/*
 * Shows two auto-download switches and keeps them in step with flags stored in user settings.
 * onCreate injects dependencies, builds the layout, may reset the favorite flag, and then loads
 * both flags into the switches. onResume fills the favorite subtitle and may hide the favorite
 * row, depending on premium and subscription state. A row click changes or proposes a flag and
 * usually opens a dialog. The static helpers below take the activity plus a dialog callback's
 * arguments and run repository observables on RxJava, passing their results and errors to shared
 * consumers.
 */
package com.zalsavel.mangarock.android.screens.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;

import java.io.Serializable;

import javax.inject.Inject;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.DialogHelper;
import zalsavel.DownloadBooleanConsumer;
import zalsavel.DownloadBooleanMapper;
import zalsavel.DownloadDialogBooleanListener;
import zalsavel.DownloadDialogClickListener;
import zalsavel.DownloadDialogFlagListener;
import zalsavel.DownloadErrorHandler;
import zalsavel.DownloadErrorLogger;
import zalsavel.DownloadFailureHandler;
import zalsavel.DownloadFlagConsumer;
import zalsavel.DownloadRepository;
import zalsavel.DownloadSwitchListener;
import zalsavel.MiscUtils;
import zalsavel.RecordMarkerJ;
import zalsavel.RxTransformers;
import zalsavel.SettingsDownloadBooleanConsumer;
import zalsavel.SettingsDownloadCheckedListener;
import zalsavel.SubscriptionCache;
import zalsavel.SubscriptionInfo;
import zalsavel.SubscriptionStatus;
import zalsavel.ThemeStyles;
import zalsavel.ThemeUtils;
import zalsavel.UserAccountManager;
import zalsavel.Workspace;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.ObservableSource;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import android.support.v7.app.AlertDialog;

public class SettingsDownloadActivity extends BaseActivity {

    @Bind(R.id.setting_from_download_action)
    Switch mSwitchDownload;
    @Bind(R.id.setting_from_favorite_action)
    Switch mSwitchFavorite;
    @Bind(R.id.setting_from_favorite_sub_title)
    TextView mTextFavorite;

    @Bind(R.id.setting_from_favorite_container)
    View favContainer;

    @Bind(R.id.setting_from_favorite_container_divider)
    View favContainerDivider;

    /**
     * Holds both switch flags by string key: bool-auto-download-from-download for the download
     * switch and favorite-auto-download-new-chap for the favorite switch.
     */
    @Inject
    public RecordMarkerJ mUserSettings;

    /**
     * Supplies setAllAutoDownload and hasActiveDownloads, the two observables the helpers
     * subscribe to.
     */
    @Inject
    public DownloadRepository mEnhanceDownloadRepository;

    @Inject
    public UserAccountManager mAccountRepository;

    /**
     * Collects subscriptions that must end with the screen; onDestroy disposes it.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the @Inject fields are read a few lines below.
        AppComponentHolder.instance.appInjector.inject(this);
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(ThemeStyles.getThemeRes(false));
        setContentView(R.layout.v3_activity_setting_downloads);
        // Binding comes after setContentView, because every bound id must already be in the view
        // tree.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.settings_auto_downloads_title);
        // The favorite flag is written false before it is read, so the switch starts unchecked for
        // a non-guest account every time, and for a guest only when neither premium check passes.
        if (mAccountRepository.isGuest()) {
            if (!Workspace.getInstance().isPremiumVersion() && !Workspace.getInstance().isPremiumUser()) {
                mUserSettings.putBoolean("favorite-auto-download-new-chap", false);
            }
        } else {
            mUserSettings.putBoolean("favorite-auto-download-new-chap", false);
        }
        // Listeners go on before setChecked so a change made here reaches them. CompoundButton
        // only notifies on an actual change, so the explicit tint calls below cover a switch
        // already in the stored state.
        mSwitchDownload.setOnCheckedChangeListener(new DownloadSwitchListener(this));
        mSwitchFavorite.setOnCheckedChangeListener(new SettingsDownloadCheckedListener(this));
        boolean downloadEnable = mUserSettings.getBoolean("bool-auto-download-from-download");
        boolean favEnable = mUserSettings.getBoolean("favorite-auto-download-new-chap");
        mSwitchDownload.setChecked(downloadEnable);
        mSwitchFavorite.setChecked(favEnable);
        ThemeUtils.tintSwitchTrack(mSwitchDownload, downloadEnable);
        ThemeUtils.tintSwitchTrack(mSwitchFavorite, favEnable);

        // Added to subscriptions so that onDestroy ends it together with the screen.
        subscriptions.add(
                SubscriptionCache.subscribeToEvents(getSupportFragmentManager(), this)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // When either premium check passes, the placeholder becomes empty and the message carries
        // no premium note; otherwise it carries the premium-only text.
        String status = getString(R.string.settings_from_favorite_premium_user);
        if (Workspace.getInstance().isPremiumVersion() || Workspace.getInstance().isPremiumUser()) {
            status = "";
        }
        this.mTextFavorite.setText(getString(R.string.settings_from_favorite_message, status));
        // Non-premium users only see the favorite option while their subscription status is potential
        if (!(Workspace.getInstance().isPremiumVersion() || Workspace.getInstance().isPremiumUser())
                && AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus() != SubscriptionStatus.POTENTIAL) {
            // The divider is hidden together with its row.
            favContainer.setVisibility(View.GONE);
            favContainerDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, the composite disposes anything added to it at once; the isDisposed check
        // only skips a repeat call.
        if (!subscriptions.isDisposed()){
            subscriptions.dispose();
        }
    }

    @OnClick(R.id.setting_from_download_container)
    public void onDownloadClick(){
        // The switch flips first and the new state is saved before the dialog appears. For
        // example, unchecked becomes checked, true is stored, and the "on" message is chosen.
        mSwitchDownload.toggle();
        boolean isEnable = mSwitchDownload.isChecked();
        mUserSettings.putBoolean("bool-auto-download-from-download", isEnable);
        int text = isEnable ? R.string.settings_auto_download_on_message : R.string.settings_auto_download_off_message;
        // Dialog texts and listeners are set on the builder
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
        builder.setTitle(builder.getContext().getText(R.string.settings_auto_delete_title));
        builder.setMessage(builder.getContext().getText(text));
        // A null listener on No just closes the dialog.
        builder.setNegativeButton(builder.getContext().getText(R.string.common_No), null);
        builder.setCancelable(true);
        // The Yes listener gets the new state, so its follow-up matches what was just saved.
        DownloadDialogBooleanListener listener = new DownloadDialogBooleanListener(this, isEnable);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Yes), listener);
        builder.show();
    }

    @OnClick(R.id.setting_from_favorite_container)
    public void onFavoriteClick(){
        // Premium means either check passes. A guest with premium and the switch on turns it off
        // at once, while a guest with premium and the switch off is asked to confirm first. Every
        // other case goes to the landing page when subscriptions are enabled, or to a login prompt
        // otherwise.
        boolean isPremium = Workspace.getInstance().isPremiumVersion() || Workspace.getInstance().isPremiumUser();
        boolean isGuest = this.mAccountRepository.isGuest();
        if (isGuest && isPremium) {
            if (mSwitchFavorite.isChecked()) {
                // Turning the switch off needs no dialog: it is toggled, false is stored, and the
                // method returns.
                mSwitchFavorite.toggle();
                mUserSettings.putBoolean("favorite-auto-download-new-chap", false);
                return;
            }
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
            builder.setTitle(builder.getContext().getText(R.string.common_Warning));
            builder.setMessage(builder.getContext().getText(R.string.settings_download_from_favorite));
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            // Continue hands off to a listener holding this activity; the switch stays off until
            // that listener runs.
            DownloadDialogClickListener listener = new DownloadDialogClickListener(this);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), listener);
            builder.show();
            return;
        }
        if (SubscriptionInfo.isSubscriptionEnabled()) {
            // Passes this class and a fixed source tag to the landing page.
            LandingPageActivity.start(this, getClass(), "auto_download_setting");
        } else {
            AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
            builder.setMessage(builder.getContext().getText(R.string.please_login_to_premium_account));
            builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
            // The listener keeps isGuest for the OK action.
            DownloadDialogFlagListener listener = new DownloadDialogFlagListener(this, isGuest);
            builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), listener);
            builder.show();
        }
    }

    /**
     * Recolors the download switch track for the given checked state.
     */
    public static void syncDownloadSwitch(SettingsDownloadActivity activity, CompoundButton button, boolean checked) {
        ThemeUtils.tintSwitchTrack(activity.mSwitchDownload, checked);
    }

    /**
     * Recolors the favorite switch track for the given checked state.
     */
    public static void syncFavoriteSwitch(SettingsDownloadActivity activity, CompoundButton button, boolean checked) {
        ThemeUtils.tintSwitchTrack(activity.mSwitchFavorite, checked);
    }

    /**
     * The follow-up observable is just(TRUE) when disabling and hasActiveDownloads() when
     * enabling. setAllAutoDownload(enabled) is flat-mapped through DownloadBooleanMapper holding
     * that follow-up, with errors not delayed and no concurrency limit. Results go to
     * SettingsDownloadBooleanConsumer and errors to DownloadErrorLogger. Example: enabled=false
     * subscribes setAllAutoDownload(false) with Observable.just(TRUE) as the follow-up.
     */
    public static void applyDownloadSetting(SettingsDownloadActivity activity, boolean enabled, DialogInterface dialog, int which) {
        Observable ob = !enabled ? Observable.just(Boolean.TRUE) :
                activity.mEnhanceDownloadRepository.hasActiveDownloads();
        Observable result = activity.mEnhanceDownloadRepository.setAllAutoDownload(enabled).flatMap(new DownloadBooleanMapper(ob), false, Integer.MAX_VALUE, Observable.bufferSize());
        result.compose(RxTransformers.getComputationTransformer()).subscribe(SettingsDownloadBooleanConsumer.INSTANCE, DownloadErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void handleAccountDialog(SettingsDownloadActivity activity, boolean isGuest, DialogInterface dialog, int which) {
        if (isGuest) {
            // For guests, a subscription-status check is bound to the activity lifecycle, and each
            // result goes to a DownloadFlagConsumer built on this activity.
            Observable<Boolean> ob = activity.mAccountRepository.checkSubscriptionStatus();
            Observable result = ob.compose(activity.bindToLifecycle());
            result.compose(RxTransformers.getComputationTransformer()).subscribe(new DownloadFlagConsumer(activity), DownloadFailureHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            // Non-guests open the cloud account screen with an empty extras bundle.
            Intent intent = new Intent(activity, MRCloudReactNativeActivity.class);
            Serializable[] extras = new Serializable[0];
            intent.putExtras(MiscUtils.toBundle(extras));
            activity.startActivity(intent);
        }
    }

    public static void enableFavoriteAutoDownload(SettingsDownloadActivity activity, DialogInterface dialog, int which) {
        // This uses toggle rather than setChecked(true); onFavoriteClick shows the warning dialog
        // only while the switch is off, so toggling turns it on.
        activity.mSwitchFavorite.toggle();
        activity.mUserSettings.putBoolean("favorite-auto-download-new-chap", true);
        // After true is saved, hasActiveDownloads runs; its result goes to DownloadBooleanConsumer
        // and errors go to DownloadErrorHandler.
        Observable<Boolean> result = activity.mEnhanceDownloadRepository.hasActiveDownloads();
        result.compose(RxTransformers.getComputationTransformer()).subscribe(DownloadBooleanConsumer.INSTANCE, DownloadErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public static void openCloudAccount(SettingsDownloadActivity activity, Boolean result) {
        // Opens the cloud account screen with an empty extras bundle; the emitted value plays no
        // part.
        Intent intent = new Intent(activity, MRCloudReactNativeActivity.class);
        Serializable[] extras1 = new Serializable[0];
        intent.putExtras(MiscUtils.toBundle(extras1));
        activity.startActivity(intent);
    }

    // Callbacks used by the generated listener classes; results and errors are ignored.
    public static void ignoreDownloadResult(Boolean result) {}

    public static void ignoreDownloadError(Throwable e) {}

    public static void ignorePurchaseStatusError(Throwable e) {}

    // Replaces the emitted value with the given follow-up observable.
    public static ObservableSource continueWith(Observable next, Boolean ignored) {
        return next;
    }

    public static void ignoreFavoriteSyncResult(Boolean result) {}

    public static void ignoreFavoriteSyncError(Throwable e) {}

}
