/*
 * Screen that lists cloud backups, lets the user back up, restore or delete them, and shows a
 * subscription banner. onCreate injects dependencies, binds views and calls loadBackups.
 * loadBackups chooses between a header adapter and an asynchronously loaded backup list, then
 * configures the banner. User actions arrive through the BackupHeaderCallbacks and BackupCallback
 * overrides, which start Rx chains on the computation transformer. Many result and error steps are
 * static methods that take the activity explicitly; they dismiss the loading dialog, reload
 * quietly or show an error. Chains kept in subscriptions end in onDestroy, and the others are tied
 * to the lifecycle through bindToLifecycle.
 */
package com.zalsavel.mangarock.android.screens_v3.backup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.common_ui.component.ErrorView;
import com.zalsavel.mangarock.android.repository.account.model.MRUserDataModel;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.custom_web.CustomWebSupportActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import com.zalsavel.mangarock.android.screens_v3.subscribe.landing.page.LandingPageActivity;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import zalsavel.AccountStatus;
import android.support.v7.app.AlertDialog;
import zalsavel.AppComponentHolder;
import zalsavel.BackupCallback;
import zalsavel.BackupHeaderAdapter;
import zalsavel.BackupHeaderCallbacks;
import zalsavel.BackupListAdapter;
import zalsavel.BackupRestoreAcceptConsumer;
import zalsavel.BackupRestoreApplyFunction;
import zalsavel.BackupRestoreBoolConsumer;
import zalsavel.BackupRestoreClickListener2;
import zalsavel.BackupRestoreDialogClickListener;
import zalsavel.BackupRestoreDialogClickListener2;
import zalsavel.BackupRestoreErrorConsumer;
import zalsavel.BackupRestoreErrorConsumer2;
import zalsavel.BackupRestoreErrorDisplay;
import zalsavel.BackupRestoreErrorLogger;
import zalsavel.BackupRestoreErrorToast;
import zalsavel.BackupRestoreFailureConsumer;
import zalsavel.BackupRestoreFailureHandler;
import zalsavel.BackupRestoreFlagConsumer;
import zalsavel.BackupRestoreItemClickListener;
import zalsavel.BackupRestoreListConsumer;
import zalsavel.BackupRestoreLoader;
import zalsavel.BackupRestoreProgressConsumer;
import zalsavel.BackupRestoreReloadTask;
import zalsavel.BackupRestoreResultConsumer;
import zalsavel.BackupRestoreResultConsumer2;
import zalsavel.BackupRestoreRunnable;
import zalsavel.BackupRestoredEvent;
import zalsavel.BillingEvents;
import io.reactivex.disposables.CompositeDisposable;
import zalsavel.DialogHelper;
import zalsavel.ErrorDialogBuilder;
import zalsavel.ErrorViewPresenter;
import zalsavel.FirebaseAccount;
import io.reactivex.internal.functions.Functions;
import zalsavel.Logger;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import zalsavel.PrefUtils;
import zalsavel.RxEventBus;
import zalsavel.RxTransformers;
import zalsavel.SharedBusHolder;
import zalsavel.SubscriptionCache;
import zalsavel.SubscriptionDetailDeepLinkHandler;
import zalsavel.SubscriptionInfo;
import zalsavel.SubscriptionStatus;
import zalsavel.ThemeStyles;
import zalsavel.UserAccountManager;
import zalsavel.WindowFocusSource;

/**
 * The header and list adapters built in this class receive this, which carries the
 * BackupHeaderCallbacks and BackupCallback overrides below.
 */
public class BackupRestoreNewActivity extends BaseActivity implements BackupHeaderCallbacks, BackupCallback
{
    /**
     * Static, so the static handlers can log without an instance.
     */
    private static final Logger logger = Logger.createLogger().tag("NewBackupRestore").reset();

    /**
     * Filled by ButterKnife.bind in onCreate. Every setViewState call here shows exactly one of
     * the container, the spinner and the error view.
     */
    @Bind(R.id.item_container)
    View mViewContainer;
    @Bind(R.id.loading) ProgressBar mProgressBar;
    @Bind(R.id.error_view) ErrorView mErrorView;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    /**
     * Subscription banner views, hidden unless SubscriptionInfo.isSubscriptionEnabled() is true
     * and the status is one of the three handled cases.
     */
    @Bind(R.id.subscription_container) View mSubContainer;
    @Bind(R.id.subscription_divider) View mSubDivider;
    @Bind(R.id.subscription_image) ImageView mSubImageView;
    @Bind(R.id.subscription_text) TextView mSubText;
    @Bind(R.id.subscription_action) TextView mSubAction;

    /**
     * Set in onCreate from FirebaseAccount.getInstance(). getRestoreSource and reload call methods
     * on it, so onCreate must have run first.
     */
    private AccountStatus backupManager;
    /**
     * Holds the backup and restore chains and both event subscriptions from onCreate, and is
     * disposed in onDestroy. Chains that use bindToLifecycle are not added here.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Set before a backup upload starts and cleared in onProgress or handleFailure, so taps made
     * while an upload runs are ignored.
     */
    private AtomicBoolean backupInProgress = new AtomicBoolean(false);
    /**
     * Each delivery reloads without the spinner, so the current list stays on screen until new
     * data replaces it.
     */
    private WindowFocusSource.WindowFocusSubscriber publishListener = new WindowFocusSource.WindowFocusSubscriber(this)
    {
        @Override
        public final void deliver(Object obj)
        {
            loadBackups(false);
        }
    };
    /**
     * Injected in onCreate before loadBackups, which calls isGuest on it.
     */
    @Inject public UserAccountManager mAccountRepository;

    /**
     * hideBackup is read back in onCreate for the title and in onBackupList for the adapter. Both
     * reads default to true when the extra is missing.
     */
    public static void launch(Context context, boolean hideBackup)
    {
        Intent intent = new Intent(context, BackupRestoreNewActivity.class);
        intent.putExtra("EXTRA_HIDE_BACKUP", hideBackup);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Injection comes before loadBackups below, which needs mAccountRepository. setTheme comes
        // before setContentView so the inflated layout uses that theme.
        AppComponentHolder.instance.appInjector.inject(this);
        setTheme(ThemeStyles.getThemeRes(false));
        setContentView(R.layout.v3_activity_new_backup_restore);
        // Views exist only after setContentView, so binding must follow it.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra counts as true and picks the Backup/Restore title. false shows the
        // restore-from-backup title.
        if (getIntent().getBooleanExtra("EXTRA_HIDE_BACKUP", true))
        {
            setTitle(R.string.actionbar_title_Backup_Restore);
        }
        else
        {
            setTitle(R.string.data_sync_restore_from_backup);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(false);
        backupManager = (AccountStatus) FirebaseAccount.getInstance();
        mErrorView.setOnTryAgainClickListener(new BackupRestoreClickListener2(this));
        // true shows the spinner until the first result arrives.
        loadBackups(true);
        // Bus events are handled on the computation transformer, and bus errors are only logged.
        // SubscriptionCache adds a second subscription using the fragment manager, and both end in
        // onDestroy.
        subscriptions.add(RxEventBus.toObservable().compose(RxTransformers.getComputationTransformer()).subscribe(new BackupRestoreAcceptConsumer(this), BackupRestoreErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        subscriptions.add(SubscriptionCache.subscribeToEvents(getSupportFragmentManager(), this));
    }

    public static void onRetryClick(BackupRestoreNewActivity activity, View view)
    {
        // Retry shows the spinner again before reloading.
        activity.loadBackups(true);
    }

    /**
     * Ignores every event except a PurchaseResult with no error. It only redraws the current
     * adapter and reloads no data. Before the first adapter is set, there is nothing to redraw.
     */
    public static void refreshAdapter(BackupRestoreNewActivity activity, Object event)
    {
        // A purchase finished without error: the list may show other options now
        if (event instanceof BillingEvents.PurchaseResult && ((BillingEvents.PurchaseResult) event).error == null)
        {
            RecyclerView.Adapter adapter = activity.mRecyclerView.getAdapter();
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public static void logError(Throwable error)
    {
        logger.wtf("Error when receive promotion publish event " + ((Throwable) error).getMessage());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The listener is registered only while the screen is resumed. onPause removes it, so
        // focus events never reload a paused screen.
        WindowFocusSource registry = WindowFocusSource.getInstance();
        WindowFocusSource.WindowFocusSubscriber listener = publishListener;
        if (listener != null)
        {
            registry.observers.add(listener);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        WindowFocusSource.getInstance().unregister(publishListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        // 9 is the request code used to start MRCloudReactNativeActivity in onRetry and
        // onNoAccountContinue. Returning from that screen therefore reloads the list with the
        // spinner.
        if (requestCode == 9)
        {
            loadBackups(true);
        }
    }

    /**
     * The three arguments, in order, control the spinner, the content container and the error
     * view. Calls here use (true,false,false) while loading, (false,true,false) for content and
     * (false,false,true) for errors.
     */
    private void setViewState(boolean loadData, boolean offline, boolean load)
    {
        mProgressBar.setVisibility(loadData ? View.VISIBLE : View.GONE);
        mViewContainer.setVisibility(offline ? View.VISIBLE : View.GONE);
        mErrorView.setVisibility(!load ? View.GONE : View.VISIBLE);
    }

    /**
     * loadData true switches to the spinner first. false keeps the current view, for quiet
     * refreshes after focus, backup or delete. The method then fills the list and configures the
     * subscription banner.
     */
    private void loadBackups(boolean loadData)
    {
        if (loadData)
        {
            setViewState(true, false, false);
        }
        // When isGuest() is false, the header adapter is set and content shows at once, with no
        // loading. When it is true, backups load on the computation transformer, bound to the
        // lifecycle so the chain ends with the activity.
        if (!mAccountRepository.isGuest())
        {
            mRecyclerView.setAdapter(new BackupHeaderAdapter(this));
            setViewState(false, true, false);
        }
        else
        {
            Observable backups = Observable.fromCallable(BackupRestoreLoader.INSTANCE);
            Observable scheduledBackups = backups.compose(RxTransformers.getComputationTransformer());
            scheduledBackups.compose(bindToLifecycle()).subscribe(new BackupRestoreListConsumer(this), new BackupRestoreErrorDisplay(this), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
        // Shows the banner for BILL_ERROR, ENDED and POTENTIAL. Any other status hides it again.
        if (SubscriptionInfo.isSubscriptionEnabled())
        {
            mSubDivider.setVisibility(View.VISIBLE);
            mSubContainer.setVisibility(View.VISIBLE);

            // Setup backup icon color
            Drawable backupIcon = ContextCompat.getDrawable(this, R.drawable.vector_icon_subscription_backup).mutate();
            // Attribute index 25 of MRStyle supplies the tint, with neutral5_dark as the fallback.
            // The TypedArray must be recycled after reading. The drawable above was mutated, so
            // this tint does not affect other uses of the same resource.
            TypedArray typedArray = obtainStyledAttributes(R.styleable.MRStyle);
            int neutralIconColor = typedArray.getColor(25, ContextCompat.getColor(this, R.color.neutral5_dark));
            typedArray.recycle();
            backupIcon.setColorFilter(new PorterDuffColorFilter(neutralIconColor, PorterDuff.Mode.SRC_IN));
            mSubImageView.setImageDrawable(backupIcon);

            SubscriptionStatus status = AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getSubscriptionStatus();
            if (status == SubscriptionStatus.BILL_ERROR)
            {
                mSubText.setText(R.string.subscription_backup_error);
                mSubAction.setText(R.string.subscription_backup_review_member);
            }
            else if (status == SubscriptionStatus.ENDED)
            {
                mSubText.setText(R.string.subscription_backup_ended);
                mSubAction.setText(R.string.subscription_backup_review_member);
            }
            else if (status == SubscriptionStatus.POTENTIAL)
            {
                mSubText.setText(R.string.subscription_backup_non_subscriber);
                mSubAction.setText(R.string.common_Learn_more);
            }
            else
            {
                mSubDivider.setVisibility(View.GONE);
                mSubContainer.setVisibility(View.GONE);
            }
            // Set even when the banner is hidden. It captures the status read in this call, so
            // clicks reflect the state from the last loadBackups.
            mSubAction.setOnClickListener(new BackupRestoreItemClickListener(this, status));
        }
        else
        {
            mSubDivider.setVisibility(View.GONE);
            mSubContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Returns FirebaseAccount's backups directly, with no scheduling of its own.
     */
    public static List<MRUserDataModel.Backup> load()
    {
        return FirebaseAccount.getInstance().loadBackups();
    }

    /**
     * Shows the content, then sets a BackupListAdapter with the same hide-backup extra read in
     * onCreate, which defaults to true.
     */
    public static void onBackupList(BackupRestoreNewActivity activity, List backupList)
    {
        activity.setViewState(false, true, false);
        activity.mRecyclerView.setAdapter(new BackupListAdapter(activity, (List) backupList, activity.getIntent().getBooleanExtra("EXTRA_HIDE_BACKUP", true)));
    }

    /**
     * Hides both the spinner and the content so only the error view shows, then lets
     * ErrorViewPresenter fill it from the throwable.
     */
    public static void displayError(BackupRestoreNewActivity activity, Throwable error)
    {
        logger.error((Throwable) error, "load-Data true");
        activity.setViewState(false, false, true);
        new ErrorViewPresenter.Builder(activity, activity.mErrorView, (Throwable) error).presenter.showError();
    }

    /**
     * Both branches pass backup_restore as the source tag.
     */
    public static void onItemClick(BackupRestoreNewActivity activity, SubscriptionStatus status, View view)
    {
        // Non-subscribers get the landing page, the others their subscription details
        if (status == SubscriptionStatus.POTENTIAL)
        {
            LandingPageActivity.start(view.getContext(), activity.getClass(), "backup_restore");
        }
        else
        {
            SubscriptionDetailDeepLinkHandler.openSubscriptionDetail(view.getContext(), "backup_restore");
        }
    }

    /**
     * ErrorDialogBuilder builds the title from i and th, and str replaces its message. The OK
     * button has no listener, so it only dismisses the dialog.
     */
    private void showErrorDialog(Throwable th, int i, String str)
    {
        AlertDialog.Builder negativeListener = ErrorDialogBuilder.buildErrorDialog(this, th, i, 0);
        negativeListener.setMessage(str);
        negativeListener.setCancelable(true);
        negativeListener.setNegativeButton(negativeListener.getContext().getText(R.string.common_Ok), null);
        negativeListener.show();
    }

    /**
     * Cancel has no listener and only closes the dialog. Delete passes runnable to
     * BackupRestoreDialogClickListener2. onBackupSelected and onRefresh call this with different
     * runnables.
     */
    private void confirmDelete(Runnable runnable)
    {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
        builder.setTitle(builder.getContext().getText(R.string.back_up_delete_title));
        builder.setMessage(builder.getContext().getText(R.string.back_up_delete_message));
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
        DialogInterface.OnClickListener deleteListener = new BackupRestoreDialogClickListener2(this, runnable);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Delete), deleteListener);
        builder.show();
    }

    /**
     * A null runnable does nothing and shows no loading dialog. Otherwise the loading dialog opens
     * before run(). onBooleanResult, onError, onFlagResult and onFailure each dismiss it.
     */
    public static void onDialogClick(BackupRestoreNewActivity activity, Runnable runnable, DialogInterface dialog, int which)
    {
        if (runnable != null)
        {
            activity.showLoadingDialog(-1, R.string.common_Loading);
            runnable.run();
        }
    }

    /**
     * legacy true restores the legacy backup and ignores key, which is why onDismiss passes null. false
     * restores the backup stored under key.
     */
    private void restoreBackup(String key, boolean legacy)
    {
        logger.debug("on restore clicked");
        // Dismissed in onRestoreSuccess or onRestoreError.
        showLoadingDialog(0, R.string.common_Please_Wait);
        // true restores the legacy backup, false the backup stored under the given key
        Observable restore = Observable.just(Boolean.valueOf(legacy)).flatMap(new BackupRestoreApplyFunction(this, key), false, Integer.MAX_VALUE, Observable.bufferSize());
        // Kept in subscriptions rather than bound to the lifecycle, so it can complete while the
        // activity is finishing; the handlers check isFinishing first. just emits one value, so
        // flatMap produces a single inner source.
        subscriptions.add(restore.compose(RxTransformers.getComputationTransformer()).subscribe(new BackupRestoreResultConsumer(this), new BackupRestoreErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The boxed flag picks the source: true calls backupManager.observeEnabled(), and false calls
     * checkUsername with key.
     */
    public static Observable getRestoreSource(BackupRestoreNewActivity activity, String key, Boolean flag)
    {
        return ((Boolean) flag).booleanValue() ? activity.backupManager.observeEnabled() : FirebaseAccount.getInstance().checkUsername(key);
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it swaps the loading dialog for a
     * check HUD and posts BackupRestoredEvent. The HUD icon is dark when app-theme-config-value is
     * 1 and light otherwise. It then syncs favorites, whose result is discarded and whose error is
     * only logged.
     */
    public static void onRestoreSuccess(BackupRestoreNewActivity activity, Boolean result)
    {
        if (!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            activity.showProgressDialog(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light, R.string.back_up_restore_Restored_successfully);
            SharedBusHolder.getInstance().post(new BackupRestoredEvent());
            Observable<Boolean> sync = activity.mAccountRepository.syncFavorites();
            Observable boundSync = sync.compose(activity.bindToLifecycle());
            boundSync.compose(RxTransformers.getComputationTransformer()).subscribe(BackupRestoreResultConsumer2.INSTANCE, BackupRestoreErrorToast.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        }
    }

    /**
     * Discards the favorites sync result.
     */
    public static void onResult(Boolean synced)
    {
    }

    public static void showErrorToast(Throwable error)
    {
        logger.wtf("Failed to sync installation favorites after restore!", error);
    }

    /**
     * Uses the same isFinishing guard as onRestoreSuccess. It shows the restore-failed title with
     * a try-again-later message.
     */
    public static void onRestoreError(BackupRestoreNewActivity activity, Throwable error)
    {
        if (!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            activity.showErrorDialog((Throwable) error, R.string.back_up_restore_Restored_failed, activity.getString(R.string.common_try_again_later));
        }
    }

    /**
     * Opens the backup help page in CustomWebSupportActivity.
     */
    @Override
    public final void onCancel()
    {
        startActivity(CustomWebSupportActivity.createIntent(this, "http://links.example/backup_restore"));
    }

    /**
     * Explains that an account is needed. Continue is handled by BackupRestoreDialogClickListener,
     * and Cancel only closes the dialog.
     */
    @Override
    public final void onBackupRequested()
    {
        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(this);
        builder.setTitle(builder.getContext().getText(R.string.download_error_No_account_title));
        builder.setMessage(builder.getContext().getText(R.string.dialog_no_account_back_up_message));
        builder.setCancelable(true);
        DialogInterface.OnClickListener continueListener = new BackupRestoreDialogClickListener(this);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Continue), continueListener);
        builder.setNegativeButton(builder.getContext().getText(R.string.common_Cancel), null);
        builder.show();
    }

    /**
     * Request code 9 makes onActivityResult reload the list when the account screen returns.
     */
    public static void onNoAccountContinue(BackupRestoreNewActivity activity, DialogInterface dialog, int which)
    {
        activity.startActivityWithArgs(9, MRCloudReactNativeActivity.class, new Serializable[0]);
    }

    /**
     * Restores by the backup's file key, taking the non-legacy branch of restoreBackup.
     */
    @Override
    public final void onBackupDeleted(MRUserDataModel.Backup backup)
    {
        restoreBackup(backup.file, false);
    }

    /**
     * Asks for confirmation first; the BackupRestoreRunnable is passed on only through the Delete
     * button.
     */
    @Override
    public final void onBackupSelected(MRUserDataModel.Backup backup)
    {
        confirmDelete(new BackupRestoreRunnable(this, backup));
    }

    /**
     * Calls FirebaseAccount.restoreBackup with the backup. The chain is bound to the lifecycle and
     * not added to subscriptions.
     */
    public static void deleteBackup(BackupRestoreNewActivity activity, MRUserDataModel.Backup backup)
    {
        Observable<Boolean> delete = FirebaseAccount.getInstance().restoreBackup(backup);
        Observable boundDelete = delete.compose(activity.bindToLifecycle());
        boundDelete.compose(RxTransformers.getComputationTransformer()).subscribe(new BackupRestoreBoolConsumer(activity), new BackupRestoreErrorConsumer2(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Refreshes quietly, then closes the loading dialog opened in onDialogClick.
     */
    public static void onBooleanResult(BackupRestoreNewActivity activity, Boolean result)
    {
        activity.loadBackups(false);
        activity.dismissLoadingDialog();
        logger.info("onDeleteNewClick");
    }

    /**
     * Only closes the dialog and logs. The user sees no message, and the list is not reloaded.
     */
    public static void onError(BackupRestoreNewActivity activity, Throwable error)
    {
        activity.dismissLoadingDialog();
        logger.wtf("onDeleteNewClick");
    }

    @Override
    public final void onDismiss()
    {
        restoreBackup(null, true);
    }

    @Override
    public final void onRefresh()
    {
        // On Delete, the confirmation passes BackupRestoreReloadTask on instead of a single
        // backup.
        confirmDelete(new BackupRestoreReloadTask(this));
    }

    public static void reload(BackupRestoreNewActivity activity)
    {
        // Uses backupManager, so onCreate must have set it.
        Observable<Boolean> delete = activity.backupManager.observeLoggedIn();
        Observable boundDelete = delete.compose(activity.bindToLifecycle());
        boundDelete.compose(RxTransformers.getComputationTransformer()).subscribe(new BackupRestoreFlagConsumer(activity), new BackupRestoreFailureConsumer(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * Follows the same steps as onBooleanResult: a quiet reload, then the dialog is dismissed.
     */
    public static void onFlagResult(BackupRestoreNewActivity activity, Boolean result)
    {
        activity.loadBackups(false);
        activity.dismissLoadingDialog();
        logger.info("onDeleteLegacyClick");
    }

    /**
     * Only closes the dialog and logs, like onError.
     */
    public static void onFailure(BackupRestoreNewActivity activity, Throwable error)
    {
        activity.dismissLoadingDialog();
        logger.wtf("onDeleteLegacyClick");
    }

    @Override
    public void onDestroy()
    {
        // Disposing before super stops the backup and restore chains, so their handlers do not run
        // against views being destroyed.
        subscriptions.dispose();
        super.onDestroy();
    }

    @Override
    public final void onRetry()
    {
        logger.debug("on backup clicked");
        // An unverified email sends the user to the account screen with code 9, and
        // onActivityResult reloads when it returns.
        if (!mAccountRepository.isEmailVerified())
        {
            startActivityWithArgs(9, MRCloudReactNativeActivity.class, new Serializable[0]);
        }
        else
        {
            // A missing pref reads as 0, so the elapsed time is large and the backup proceeds.
            // Example: stored 1,000,000 ms and now 1,020,000 ms gives 20,000 < 30,000, so only a
            // snackbar showing 30 appears.
            long localBackupTime = PrefUtils.getLong("last-backup-user-data-timestamp", 0);
            // At most one backup every 30 seconds
            if (System.currentTimeMillis() - localBackupTime < 30000L)
            {
                logger.debug("Two consecutive backups are too close. Ignore this backup.");
                showSnackbar(getString(R.string.cloud_backup_too_close, new Object[]{Long.valueOf(30)}));
            }
            else if (!backupInProgress.get())
            {
                // The flag stays true until onProgress or handleFailure clears it, so later taps
                // fall through this branch and do nothing.
                backupInProgress.set(true);
                showLoadingDialog(0, R.string.common_Please_Wait);
                // BaseAccountServices.deleteAccount() is the backup chain: createBackupJson, upload, recordBackupTime.
                Observable<Boolean> backup = FirebaseAccount.getInstance().deleteAccount();
                // Added to subscriptions rather than bound to the lifecycle, so it runs until
                // onDestroy.
                subscriptions.add(backup.compose(RxTransformers.getComputationTransformer()).subscribe(new BackupRestoreProgressConsumer(this), new BackupRestoreFailureHandler(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        }
    }

    /**
     * Skipped entirely when the activity is finishing, including clearing backupInProgress.
     * Otherwise it reloads quietly and shows the backed-up HUD, using the same theme rule as
     * onRestoreSuccess.
     */
    public static void onProgress(BackupRestoreNewActivity activity, Boolean result)
    {
        if (!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            activity.backupInProgress.set(false);
            activity.loadBackups(false);
            activity.showProgressDialog(PrefUtils.getInt("app-theme-config-value", 0) == 1 ? R.drawable.vector_ic_hud_check_dark : R.drawable.vector_ic_hud_check_light, R.string.back_up_restore_Backed_up_successfully);
        }
    }

    /**
     * Every failure is logged. Dismissing the dialog, clearing backupInProgress and showing the
     * backup-failed dialog happen only when the activity is not finishing.
     */
    public static void handleFailure(BackupRestoreNewActivity activity, Throwable error)
    {
        logger.warn("error " + error);
        if (!activity.isFinishing())
        {
            activity.dismissLoadingDialog();
            activity.backupInProgress.set(false);
            activity.showErrorDialog((Throwable) error, R.string.back_up_restore_Backed_up_failed, activity.getString(R.string.common_try_again_later));
        }
    }
}
