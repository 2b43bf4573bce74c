/*
 * Runs the first full sync of a signed-in user's data and the dialogs around it.
 * getStartupSyncTasks first checks whether sync is allowed and already done; if not,
 * createSyncObservables shows a loading screen, checks the server connection and loads per-manager
 * sync data. onSyncDataLoaded then picks merge or delete, either from a stored choice or by asking
 * the user, and starts InitialSyncService in that mode. Progress and result events come back
 * through the shared subject that subscribeToSyncEvents listens to. On failure a retry dialog can
 * lead to a support request with a gzipped backup attached. A static dialogRef and named boolean
 * flags in the sync settings store are shared by every instance and coordinate which dialog may
 * appear.
 */
package zalsavel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.cognito.internal.util.StringUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.data_sync.initial_sync.InitialSyncService;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.viewer.base.BaseRxActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import zendesk.support.CreateRequest;

public class InitialSyncHelper {
    
    /**
     * Built on first use by createSyncObservables, onSyncDataError or onDeleteWarningClick, so any
     * of them may be the first to create it.
     */
    public InitialSyncHandler syncModel;
    
    /**
     * Held weakly so the helper does not keep the activity alive. Each method reads it again and
     * checks for null, finishing and destroyed before touching the UI.
     */
    public           WeakReference<Activity> activityRef;
    /**
     * Run by the log-out buttons of the sign-in and delete warning dialogs. It may be null, and
     * both callers check for that.
     */
    Runnable                                 logOutCallback;
    
    Logger  logger            = Logger.createLogger().tag("AppSyncHelper").reset();
    
    /**
     * Static and so shared by every instance. Each dialog opened here is stored in it, and each
     * dialog is opened only when this holds nothing that is still showing, so at most one of them
     * is up at a time. The dismiss handlers below set it back to null.
     */
    public static       WeakReference<Dialog> dialogRef  = null;
    /**
     * Static, so it is true only until the first helper is built in this process.
     */
    private static      Boolean               firstLaunch = true;
    
    /**
     * On the first construction in the process, clears "retry-sync-showing" and
     * "initial-sync-triggered" so earlier values cannot keep the fail dialog hidden. Later
     * instances leave both flags as stored.
     */
    public InitialSyncHelper(Activity activity, Runnable logOutCallback) {
        activityRef = new WeakReference<>(activity);
        this.logOutCallback = logOutCallback;
        if (firstLaunch) {
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("retry-sync-showing", false);
            AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-triggered", false);
        }
        firstLaunch = false;
    }
    
    /**
     * The activity is read once here, at subscribe time, and handed to the consumer, so events go
     * to that activity even if activityRef later clears. Stream errors go to ignoreError and are
     * dropped. The caller owns the returned Disposable and must dispose it.
     */
    public final Disposable subscribeToSyncEvents() {
        final Activity activity = activityRef != null ? activityRef.get() : null;
        return RxSubjects.getBaseSubject()
                .compose(RxTransformers.getComputationTransformer())
                .subscribe(new ActivityResultConsumer(this, activity),
                        InitialSyncHelper::ignoreError,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }
    
    /**
     * Returns early, with only the seeded disposable, while one of these dialogs or the update
     * dialog is showing, or when sync is not allowed. If the full initial sync was already done,
     * it turns syncing on and resumes lazy sync without starting a new initial sync. Otherwise it
     * hands over to createSyncObservables, whose list replaces the one built here.
     */
    public final List<Disposable> getStartupSyncTasks() {
        List<Disposable> disposables = new ArrayList<>();
        // A one-item observable that completes at once, so the returned list is never empty.
        disposables.add(Observable.just(Boolean.TRUE).subscribe(Functions.emptyConsumer(),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()));
        
        if (isDialogShowing() || UpdateHelper.isDialogShowing()) {
            return disposables;
        }
        if (!isSyncEligible()) {
            return disposables;
        }
        
        if (AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("user-already-do-full-initial-sync")) {
            // Both checks have already passed on this path, so this is true here. Example:
            // eligible and the flag set gives syncEnabled true, and lazy sync resumes.
            boolean syncEnabled = isSyncEligible() && AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("user-already-do-full-initial-sync") ? true : false;
            SyncCacheManager.INSTANCE.setSyncEnabled(syncEnabled);
            if (syncEnabled) {
                SyncCacheManager.INSTANCE.resumeLazySyncIfNeeded();
            }
        } else {
            disposables = createSyncObservables();
        }
        return disposables;
        
    }
    
    /**
     * The two type checks are independent ifs. For a BaseActivity the progress dialog and
     * initOrientation are restored only while it is not finishing. Other activity types are left
     * unchanged.
     */
    public static void dismissLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!baseActivity.isFinishing()) {
                DialogHelper.dismissProgressDialog();
                baseActivity.setRequestedOrientation(baseActivity.initOrientation);
            }
        }
        if (activity instanceof BaseRxActivity) {
            BaseRxActivity baseRxActivity = (BaseRxActivity) activity;
            baseRxActivity.restoreOrientation();
        }
    }
    
    /**
     * For a BaseActivity that is neither finishing nor destroyed, shows the shared progress dialog
     * and locks the orientation. Example: in landscape it requests sensor landscape, so the screen
     * can flip sides but not rotate to portrait until dismissLoading restores it. A BaseRxActivity
     * gets an alert dialog keyed by this class name instead. Any other activity type shows
     * nothing.
     */
    public static void showLoading(Activity activity, String message) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            String name = InitialSyncHelper.class.getName();
            if (!baseActivity.isFinishing() && !baseActivity.isDestroyed()) {
                DialogHelper.showProgressDialog(baseActivity, message, false, null);
                // Lock the current orientation while the progress dialog is shown
                baseActivity.setRequestedOrientation(baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
        } else if (activity instanceof BaseRxActivity) {
            BaseRxActivity baseRxActivity = (BaseRxActivity) activity;
            String name = InitialSyncHelper.class.getName();
            baseRxActivity.showAlertDialog(name, message, false, null);
        }
    }
    
    @SuppressLint({"CheckResult"})
    public List<Disposable> createSyncObservables() {
        Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
        List<Disposable> disposables = new ArrayList<>();
        disposables.add(Observable.just(Boolean.TRUE).subscribe(Functions.emptyConsumer(),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()));
        
        boolean activityAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        if (activityAlive) {
            // Set by onSyncDataError; showSyncFailDialog clears it when the dialog actually opens,
            // so the next call starts a new sync.
            if (AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("initial-sync-failed")) {
                showSyncFailDialog();
            } else if (isSyncServiceRunning()) {
            } else {
                activity.runOnUiThread(new ActivityUpdateTask(activity));
                // While this flag is true, showSyncFailDialog opens nothing. onSyncDataError sets
                // it back to false when the attempt fails.
                AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("retry-sync-showing", true);
                AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-failed", false);
                // The connection check runs alongside the sync load. A disconnected result
                // dismisses the loading screen and asks for the fail dialog.
                disposables.add(checkAppSyncConnection());
                if (syncModel == null) {
                    syncModel = new InitialSyncHandler();
                }
                Observable syncObservable = syncModel.buildSyncObservable();
                disposables.add(
                        syncObservable.compose(RxTransformers.getComputationTransformer())
                                .subscribe(new DialogListConsumer(this, activity),
                                new DialogThrowableConsumer(this, activity),
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()));
            }
        }
        return disposables;
    }
    
    public static boolean isRetrySyncShowing() {
        return AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("retry-sync-showing");
    }
    
    public static boolean isInitialSyncTriggered() {
        return AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("initial-sync-triggered");
    }
    
    /**
     * Looks for InitialSyncService by class name among the services ActivityManager reports.
     * Returns false when the activity reference is null or cleared.
     */
    private boolean isSyncServiceRunning() {
        if ((this.activityRef != null ? (Activity) this.activityRef.get() : null) != null) {
            ActivityManager activityManager = (ActivityManager) (this.activityRef != null ? (Activity) this.activityRef.get() : null).getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (InitialSyncService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
    
    /**
     * Opens only when all of these hold: the activity is alive, no tracked dialog is showing, the
     * full initial sync is not yet done and "retry-sync-showing" is false. Opening it clears
     * "initial-sync-failed", so Retry, which calls createSyncObservables, starts a new attempt
     * instead of reopening this dialog.
     */
    final void showSyncFailDialog() {
        final Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
        boolean activityAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        if (activityAlive) {
            // The first part is true when dialogRef is null, its dialog was collected, or that
            // dialog is no longer showing.
            if ((dialogRef == null || (dialogRef != null && dialogRef.get() != null ? !dialogRef.get().isShowing() : true)) && !AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("user-already-do-full-initial-sync")) {
                if (!AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("retry-sync-showing")) {
                    AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-failed", false);
                    final View view = LayoutInflater.from(activity).inflate(R.layout.v3_dialog_sync_warning, null, false);
                    TextView titleView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_title_text_view, null);
                    titleView.setText(R.string.fail_to_initial_sync_title);
                    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
                    builder.setCustomTitle(titleView).setCancelable(false).setView(view);
                    final Dialog create = builder.create();
                    final TextView textView = (TextView) view.findViewById(R.id.tvContent);
                    // The body text comes from the cached "SyncError" file, not from a string
                    // resource.
                    textView.setText(FileCache.readFile("SyncError", 0L, true));
                    Button button = (Button) view.findViewById(R.id.button1);
                    button.setText(R.string.common_Retry);
                    final Button button2 = (Button) view.findViewById(R.id.button2);
                    button2.setTextColor(ResourcesCompat.getColor(view.getResources(), R.color.primary_light_mr, null));
                    button2.setText(R.string.sync_fail_contact_support);
                    Button button3 = (Button) view.findViewById(R.id.button3);
                    button3.setText(R.string.common_Cancel);
                    // One listener serves all three buttons, so it has to tell them apart by view
                    // id.
                    DialogDismissClickListener dialogDismissClickListener = new DialogDismissClickListener(this, create);
                    button.setOnClickListener(dialogDismissClickListener);
                    button2.setOnClickListener(dialogDismissClickListener);
                    button3.setOnClickListener(dialogDismissClickListener);
                    // Stored before show() so that isDialogShowing and the other dialog checks see
                    // it straight away.
                    dialogRef = new WeakReference<>(create);
                    create.setOnDismissListener(DialogDismissHandler.INSTANCE);
                    create.show();
                }
            }
        }
    }
    
    /**
     * With an activity, the check runs on the computation transformer and is bound to the
     * activity's destroy event. The result goes to the Boolean consumer and errors to the error
     * consumer. Without an activity, it returns the disposable of an observable that completes at
     * once, so callers always get a non-null Disposable.
     */
    private Disposable checkAppSyncConnection() {
        final Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
        if (activity != null) {
            AWSAppSyncClient build = AppSyncClientFactory.create();
            Observable checkConnection = AppSyncConnectionChecker.checkConnection(build);
            Observable computed = checkConnection.compose(RxTransformers.getComputationTransformer());

            return computed.compose(bindUntilDestroy(activity)).subscribe(new ActivityBooleanConsumer(this, activity),
                    new ErrorHandlerConsumer(this),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
        } else {
            return Observable.just(true).subscribe(Functions.emptyConsumer(),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
        }
    }
    
    @SuppressLint({"CheckResult"})
    private void startSyncService(List<InitialSyncData> list) {
        Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
        
        boolean activityAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        if (activityAlive) {
            InitialSyncService.startDelete(activity, list);
        }
    }
    
    /**
     * Starts the service in merge mode. onSyncDataLoaded uses this when no manager has data on
     * both sides, and also for any stored choice other than DELETE.
     */
    private void startSyncServiceForced(List<InitialSyncData> list) {
        Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
        
        boolean activityAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        if (activityAlive) {
            InitialSyncService.startMerge(activity, list);
        }
        
    }
    
    public static boolean isActivityAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return true;
        }
        return false;
    }
    
    /**
     * Combines the three syncers into one status. While offline, all three count as
     * NO_INTERNET_CONNECTION. Otherwise each syncer reports its own state.
     */
    public static SyncStatus getSyncStatus() {
        ReadingHistorySyncManager syncer = SyncCacheManager.INSTANCE.getChapterSyncer();
        SyncStatus chapterSyncStatus = !NetworkUtils.isOnline() ? SyncStatus.NO_INTERNET_CONNECTION : syncer.getSyncState();
        RecentSyncManager recentSyncer = SyncCacheManager.INSTANCE.getHistorySyncer();
        
        SyncStatus recentStatus = !NetworkUtils.isOnline() ? SyncStatus.NO_INTERNET_CONNECTION : recentSyncer.syncState;
        
        FavoriteSyncManager favoriteSyncer = SyncCacheManager.INSTANCE.getReadingSyncer();
        
        SyncStatus favoriteStatus = !NetworkUtils.isOnline() ? SyncStatus.NO_INTERNET_CONNECTION : favoriteSyncer.syncState;
        
        // The status with the highest code wins
        if (chapterSyncStatus.code < recentStatus.code) {
            chapterSyncStatus = recentStatus;
        }
        if (chapterSyncStatus.code < favoriteStatus.code) {
            chapterSyncStatus = favoriteStatus;
        }
        // Until the full initial sync is done, the combined status is always replaced. A
        // no-internet result becomes INITIAL_SYNC_FAIL_AND_NO_INTERNET, and every other result
        // becomes INITIAL_SYNC_FAIL.
        if (!AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("user-already-do-full-initial-sync")) {
            if (chapterSyncStatus == SyncStatus.NO_INTERNET_CONNECTION) {
                chapterSyncStatus = SyncStatus.INITIAL_SYNC_FAIL_AND_NO_INTERNET;
            } else {
                chapterSyncStatus = SyncStatus.INITIAL_SYNC_FAIL;
            }
        }
        return chapterSyncStatus;
    }
    
    /**
     * Pushes the result into SyncCacheManager as a side effect. The result is true only if sync is
     * allowed and the full initial sync flag is set.
     */
    public static boolean checkAndUpdateSyncDone() {
        boolean syncDone = isSyncEligible() && AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("user-already-do-full-initial-sync") ? true : false;
        SyncCacheManager.INSTANCE.setSyncEnabled(syncDone);
        return syncDone;
    }
    
    public static boolean isFullInitialSyncDone() {
        return AppComponentHolder.instance.appInjector.getSyncSettingsMarker().getBoolean("user-already-do-full-initial-sync");
    }
    
    /**
     * False when no dialog was stored, when the stored one was collected, or when it is stored but
     * no longer showing.
     */
    public static boolean isDialogShowing() {
        return dialogRef != null && dialogRef.get() != null ? dialogRef.get().isShowing() : false;
    }
    
    /**
     * Does not clear dialogRef itself. That is left to the dialog's dismiss listener.
     */
    public static void dismissDialog() {
        if (!(dialogRef != null && dialogRef.get() != null ? dialogRef.get().isShowing() : false)) {
            return;
        }
        if (dialogRef != null && dialogRef.get() != null) {
            dialogRef.get().dismiss();
        }
    }
    
    /**
     * True only when the app config is enabled, the "manga-source" preference is non-zero and the
     * user is premium. Example: config enabled and source 2 but not premium gives false.
     */
    public static boolean isSyncEligible() {
        boolean z = true;
        
        boolean z2 = AppComponentHolder.instance.appInjector.getAppRepositoryManager().appConfigRepository.isEnabled() && (CategoryFilterManager.getInstance().prefs.getInt("manga-source") != 0 ? true : false);
        
        if (z2) {
            if (Workspace.getInstance().isPremiumUser()) {
                return z;
            }
        }
        z = false;
        return z;
    }
    
    @SuppressLint({"CheckResult"})
    final void startSync() {
        Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
        
        boolean activityAlive = activity != null && !activity.isFinishing() && !activity.isDestroyed();
        if (activityAlive) {
            activity.runOnUiThread(new ActivityTask(activity));
            Observable request = Observable.fromCallable(ProgressCallable.INSTANCE).flatMap(PairMapper.INSTANCE).flatMap(StringMapper.INSTANCE).compose(RxTransformers.getComputationTransformer());
            // Binding to the destroy event ends the chain when the activity is destroyed, so the
            // consumers do not run on a dead screen.
            request = request.compose(bindUntilDestroy(activity));

            request.subscribe(new StringActivityConsumer(this, activity),
                    new DialogErrorHandler(this, activity),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
        }
    }
    
    /**
     * Returns a transformer that stops the stream at the DESTROY event. BaseActivity uses
     * lifecycle() and BaseRxActivity uses lifecycleSubject. A missing lifecycle source throws
     * NullPointerException. Any other activity type gets null.
     */
    public static <T, U> LifecycleTransformer<T> bindUntilDestroy(Activity activity) {
        LifecycleTransformer<T> eventBoundTransformer;

        if (activity instanceof BaseActivity) {
            RxAppCompatActivity baseActivity = (BaseActivity) activity;
            ActivityEvent lifecycleEvent = ActivityEvent.DESTROY;
            Observable lifecycleSubject = baseActivity.lifecycle();
            if (lifecycleSubject == null) {
                throw new NullPointerException("lifecycle == null");
            }
            if (lifecycleEvent == null) {
                throw new NullPointerException("event == null");
            }
            eventBoundTransformer = RxLifecycle.bindUntilEvent(lifecycleSubject, lifecycleEvent);
        } else if (activity instanceof BaseRxActivity) {
            BaseRxActivity baseRxActivity = (BaseRxActivity) activity;
            ActivityEvent lifecycleEvent = ActivityEvent.DESTROY;
            Observable lifecycleSubject = (Observable) baseRxActivity.lifecycleSubject;
            if (lifecycleSubject == null) {
                throw new NullPointerException("lifecycle == null");
            }
            if (lifecycleEvent == null) {
                throw new NullPointerException("event == null");
            }
            eventBoundTransformer = RxLifecycle.bindUntilEvent(lifecycleSubject, lifecycleEvent);
        } else {
            eventBoundTransformer = null;
        }
        return eventBoundTransformer;
    }
    
    /**
     * Does nothing unless sync is allowed, the activity is alive and it is the active screen. The
     * type checks are separate ifs, so one event can match more than one branch.
     */
    static void handleSyncEvent(InitialSyncHelper helper, Activity activity, AbstractBase event) {
        if (isSyncEligible() && (activity != null && !activity.isFinishing() && !activity.isDestroyed())
                && ActivityLifecycleTracker.getInstance().isActiveScreen(activity)) {
            // Success: closes the loading screen and drops the keep-screen-on flag. If
            // checkAndUpdateSyncDone then reports the full sync done, it starts auto sync.
            if (event instanceof EmptyValueL) {
                dismissLoading(activity);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                if (checkAndUpdateSyncDone()) {
                    SyncCacheManager.INSTANCE.startAutoSync();
                }
            }
            // These three types count as failure. The fail dialog opens only if
            // "retry-sync-showing" is already false; onSyncDataError clears it before it posts
            // EmptyValueG.
            if (event instanceof EmptyValueG || event instanceof EmptyValueH || event instanceof EmptyValueK) {
                dismissLoading(activity);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                helper.showSyncFailDialog();
            }
            // Shows the syncing text, a line break and the whole percent. intValue truncates, so a
            // progress of 42.7 shows as "42%".
            if (event instanceof DoubleValue) {
                Number progress = ((DoubleValue) event).value;
                showLoading(activity, activity.getString(R.string.syncing) + "\n" + progress.intValue() + "%");
            }
        }
    }
    
    /**
     * The keep-screen-on flag set here is cleared in handleSyncEvent on completion or failure.
     */
    static void showSyncingLoading(Activity activity) {
        // Shows the same loading text as showSupportLoading. Unlike that method, it also keeps the
        // screen on.
        showLoading(activity, activity.getString(R.string.common_Loading));
        // Keep the screen on while the initial sync runs
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    /**
     * Decides how the loaded data is synced. Only if some manager has data both locally and
     * remotely is the user's merge or delete choice needed. Example: favorites local 5 and remote
     * 0 with recents local 0 and remote 3 has no overlap, so it merges straight away. An empty
     * list also merges straight away.
     */
    static void onSyncDataLoaded(InitialSyncHelper helper, Activity activity, List<InitialSyncData> list) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            boolean hasDataOnBothSides = false;
            for (InitialSyncData data : list) {
                if (data.localCount > 0 && data.remoteCount > 0) {
                    hasDataOnBothSides = true;
                    break;
                }
            }
            if (!hasDataOnBothSides) {
                helper.startSyncServiceForced(list);
                return;
            }
            // The loading screen is closed before asking, because the next step may open a dialog
            // or start the service.
            dismissLoading(activity);
            SyncConflictPolicy action = SyncStateBase.getUserMergeDataOption();
            // If another dialog is already showing, no question is asked. The method returns with
            // the loading screen closed and no service started.
            if (action == null) {
                // No choice stored yet: ask the user whether to merge or delete the local data
                Activity current = helper.activityRef != null ? helper.activityRef.get() : null;
                if (current != null && (dialogRef == null || dialogRef.get() == null || !dialogRef.get().isShowing())
                        && !UpdateHelper.isDialogShowing()) {
                    View view = LayoutInflater.from(current).inflate(R.layout.v3_dialog_sync_warning, null, false);
                    TextView titleView = (TextView) LayoutInflater.from(current).inflate(R.layout.layout_title_text_view, null);
                    titleView.setText(R.string.download_delete_warning_title);
                    AlertDialog.Builder builder = DialogHelper.createThemedBuilder(current);
                    builder.setCustomTitle(titleView).setCancelable(false).setView(view);
                    Dialog dialog = builder.create();
                    ((TextView) view.findViewById(R.id.tvContent)).setText(R.string.data_sync_sign_in_warning_msg);
                    Button mergeButton = (Button) view.findViewById(R.id.button1);
                    mergeButton.setText(R.string.data_sync_sign_in_warning_action_merge);
                    Button deleteButton = (Button) view.findViewById(R.id.button2);
                    deleteButton.setText(R.string.data_sync_sign_in_warning_action_delete);
                    Button logOutButton = (Button) view.findViewById(R.id.button3);
                    logOutButton.setText(R.string.common_Log_out);
                    // One listener holds the dialog and list and serves all three buttons.
                    // onSignInWarningClick matches these same button ids.
                    DialogListClickListener clickListener = new DialogListClickListener(helper, dialog, list);
                    mergeButton.setOnClickListener(clickListener);
                    deleteButton.setOnClickListener(clickListener);
                    logOutButton.setOnClickListener(clickListener);
                    dialogRef = new WeakReference<>(dialog);
                    dialog.setOnDismissListener(DialogDismissListener4.INSTANCE);
                    dialog.show();
                }
                return;
            }
            // Any stored choice other than DELETE falls through to merge.
            if (action == SyncConflictPolicy.DELETE) {
                helper.startSyncService(list);
                return;
            }
            helper.startSyncServiceForced(list);
        }
    }
    
    /**
     * The flags are written before the alive check, so they persist even when the activity is
     * gone. They are also written before the failure event is posted, so the failure dialog's
     * "retry-sync-showing" check already sees false.
     */
    static void onSyncDataError(InitialSyncHelper helper, Activity activity, Throwable e) {
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("retry-sync-showing", false);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-triggered", false);
        AppComponentHolder.instance.appInjector.getSyncSettingsMarker().putBoolean("initial-sync-failed", true);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dismissLoading(activity);
            // The model may not exist yet if this error arrives first.
            if (helper.syncModel == null) {
                helper.syncModel = new InitialSyncHandler();
            }
            helper.syncModel.logSyncError(e);
            // Posts EmptyValueG on the shared subject, and handleSyncEvent treats that type as a
            // failure.
            RxSubjects.getBaseSubject().onNext(new EmptyValueG());
        }
    }
    
    /**
     * Acts only while the dialog is still showing, so a second tap after dismissal does nothing.
     * Merge and delete also store the choice, so later loads in onSyncDataLoaded skip the
     * question. Log out runs the callback when one is set. Any other id only dismisses.
     */
    static void onSignInWarningClick(InitialSyncHelper helper, Dialog dialog, List<InitialSyncData> list, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            switch (view.getId()) {
                case R.id.button1:
                    SyncStateBase.setUserMergeDataOption(SyncConflictPolicy.MERGE_WITH_LOCAL);
                    helper.startSyncServiceForced(list);
                    break;
                case R.id.button2:
                    SyncStateBase.setUserMergeDataOption(SyncConflictPolicy.DELETE);
                    helper.startSyncService(list);
                    break;
                case R.id.button3:
                    if (helper.logOutCallback != null) {
                        helper.logOutCallback.run();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * Clearing the reference lets the next dialog in this class open.
     */
    static void onSignInWarningDismissed(DialogInterface dialog) {
        dialogRef = null;
    }
    
    /**
     * Button1 logs out at once. Button2 clears each listed manager's data and logs out once all of
     * them finish; an error goes to logSyncError instead of logging out. Any other id only
     * dismisses.
     */
    static void onDeleteWarningClick(InitialSyncHelper helper, Dialog dialog, List<InitialSyncData> list, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            switch (view.getId()) {
                case R.id.button1:
                    if (helper.logOutCallback != null) {
                        helper.logOutCallback.run();
                    }
                    break;
                case R.id.button2: {
                    if (helper.syncModel == null) {
                        helper.syncModel = new InitialSyncHandler();
                    }
                    InitialSyncHandler syncModel = helper.syncModel;
                    Runnable logOut = helper.logOutCallback;
                    List<Observable> observables = new ArrayList<>();
                    for (InitialSyncData data : list) {
                        SyncSource manager;
                        // Only the favorite and recent managers are mapped. Any other value throws
                        // from the click handler before the zip is subscribed.
                        switch (data.manager) {
                            case INITIAL_SYNC_FAVORITE_MANAGER:
                                manager = (SyncSource) syncModel.favoriteSync;
                                break;
                            case INITIAL_SYNC_RECENT_MANAGER:
                                manager = (SyncSource) syncModel.recentSync;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // Each manager clears its data on its own subscription. With an empty
                        // list, zip completes without emitting, so the log-out consumer is not called.
                        observables.add(manager.checkPending().subscribeOn(Schedulers.io()));
                    }
                    // Log out once every manager has cleared its data
                    Observable.zip((Iterable) observables, ConstantTrue.INSTANCE)
                            .observeOn(Schedulers.io())
                            .subscribe(new RunnableAction(logOut),
                                    (io.reactivex.functions.Consumer<Throwable>) syncModel::logSyncError,
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer());
                    // The zip subscription is not kept anywhere, so it runs until the zip
                    // completes or fails.
                    break;
                }
                default:
                    break;
            }
        }
    }
    
    static void onDeleteWarningDismissed(DialogInterface dialog) {
        dialogRef = null;
    }
    
    /**
     * Button1 (Retry) calls createSyncObservables and does not keep the disposables it returns.
     * Button2 asks for confirmation before the support request. Button3 (Cancel) and other ids
     * only dismiss.
     */
    static void onSyncFailClick(InitialSyncHelper helper, Dialog dialog, View view) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            switch (view.getId()) {
                case R.id.button1:
                    helper.createSyncObservables();
                    break;
                case R.id.button2: {
                    Activity activity = helper.activityRef != null ? helper.activityRef.get() : null;
                    // The fail dialog dismissed just above no longer reports isShowing, so it does
                    // not stop the confirmation from opening.
                    if ((activity != null && !activity.isFinishing() && !activity.isDestroyed())
                            && (dialogRef == null || (dialogRef != null && dialogRef.get() != null ? !dialogRef.get().isShowing() : true))) {
                        AlertDialog.Builder builder = DialogHelper.createThemedBuilder(activity);
                        builder.setTitle(R.string.permission_required_title)
                                .setMessage(R.string.permission_required_msg)
                                .setNegativeButton(R.string.common_Cancel, null)
                                .setPositiveButton(R.string.common_Continue, new RetryClickListener(helper))
                                .setCancelable(false);
                        Dialog permissionDialog = builder.create();
                        dialogRef = new WeakReference<>(permissionDialog);
                        permissionDialog.setOnDismissListener(SyncDialogDismissListener.INSTANCE);
                        permissionDialog.show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }
    
    static void onSyncFailDismissed(DialogInterface dialog) {
        dialogRef = null;
    }
    
    /**
     * A connected result is only logged. A disconnected one closes the loading screen and asks for
     * the fail dialog. That dialog opens only if "retry-sync-showing" is false at that moment.
     */
    static void onConnectionChecked(InitialSyncHelper helper, Activity activity, Boolean connected) {
        if (connected) {
            helper.logger.debug("INITIAL_SYNC - CONNECTION - connected to host", new Object[0]);
        } else {
            helper.logger.debug("INITIAL_SYNC - CONNECTION - disconnected to host", new Object[0]);
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                dismissLoading(activity);
                helper.showSyncFailDialog();
            }
        }
    }
    
    /**
     * Only logs. No dialog is opened and no flag is changed.
     */
    static void onConnectionError(InitialSyncHelper helper, Throwable e) {
        helper.logger.debug("INITIAL_SYNC - CONNECTION - error checking reachability", new Object[0]);
    }
    
    /**
     * Continue on the confirmation dialog starts the support request flow.
     */
    static void onPermissionContinue(InitialSyncHelper helper, DialogInterface dialog, int which) {
        helper.startSync();
    }
    
    static void onPermissionDialogDismissed(DialogInterface dialog) {
        dialogRef = null;
    }
    
    /**
     * Shows the loading text without the keep-screen-on flag that showSyncingLoading adds.
     */
    static void showSupportLoading(Activity activity) {
        showLoading(activity, activity.getString(R.string.common_Loading));
    }
    
    /**
     * Favorites, recents and settings are written as JSON in the backup format, encoded as UTF-8
     * and then gzipped. The name is returned alongside the file so the upload can use it.
     */
    static Pair createBackupFile() throws Exception {
        BackupData backup = new BackupData();
        backup.favorites = MainBackupHelper.collectFavoritesForBackup();
        backup.recent = MainBackupHelper.collectRecentForBackup();
        backup.commonSettings = MainBackupHelper.collectCommonSettings();
        backup.androidSettings = MainBackupHelper.collectAndroidSettings();
        String json = AppComponentHolder.instance.appInjector.getGson().toJson(backup);
        byte[] compressed = MiscUtils.gzip(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        // The user id plus the current time in milliseconds gives each backup a different name.
        // Example: user 42 at time 1000 gives "backup-42-1000".
        String fileName = "backup-" + AppComponentHolder.instance.appInjector.getAppRepositoryManager().accountRepository.getUserId() + "-"
                + System.currentTimeMillis();
        File file = new File(AppComponentHolder.instance.appComponent.getContext().getFilesDir(), fileName);
        // The finally block closes the stream even if the write throws. The exception still
        // reaches the caller.
        OutputStream stream = new FileOutputStream(file);
        try {
            stream.write(compressed);
        } finally {
            stream.close();
        }
        return new Pair<>(fileName, file);
    }
    
    /**
     * The pair is expected in the shape createBackupFile returns: the name first and the File
     * second.
     */
    static ObservableSource uploadBackup(Pair pair) {
        return ZendeskHelper.uploadAttachment((String) pair.first, (File) pair.second);
    }
    
    /**
     * A null or empty token throws, which fails the Rx chain instead of sending a request without
     * the attachment. The identity is refreshed before the request is built.
     */
    static ObservableSource createSupportRequest(String attachmentToken) throws Exception {
        if (StringUtils.isEmpty(attachmentToken)) {
            throw new Exception("Can't not upload gzip");
        }
        ZendeskHelper2 fieldsProvider = ZendeskHelper2.getInstance();
        ZendeskHelper.refreshIdentity();
        CreateRequest request = new CreateRequest();
        request.setCustomFields(fieldsProvider.buildCustomFields());
        request.setAttachments(Collections.singletonList(attachmentToken));
        request.setSubject("Data Sync Problem");
        request.setDescription("I have encountered a problem with the Data Sync feature.");
        return ZendeskHelper.createRequest(request);
    }
    
    /**
     * Checks both the passed activity and the current one in activityRef. The confirmation opens
     * only if no tracked dialog is showing.
     */
    static void onSupportRequestSent(InitialSyncHelper helper, Activity activity, String result) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dismissLoading(activity);
            Activity current = helper.activityRef != null ? helper.activityRef.get() : null;
            if ((current != null && !current.isFinishing() && !current.isDestroyed())
                    && (dialogRef == null || (dialogRef != null && dialogRef.get() != null ? !dialogRef.get().isShowing() : true))) {
                AlertDialog.Builder builder = DialogHelper.createThemedBuilder(current);
                builder.setTitle(R.string.request_sent_title)
                        .setMessage(R.string.request_sent_msg)
                        .setPositiveButton(R.string.about_manual_download_got_it, null)
                        .setCancelable(false);
                Dialog dialog = builder.create();
                dialogRef = new WeakReference<>(dialog);
                dialog.setOnDismissListener(DialogDismissListener2.INSTANCE);
                dialog.show();
            }
        }
    }
    
    /**
     * Closes the loading screen and offers Retry. The retry listener calls onRetrySupportRequest,
     * which runs startSync again.
     */
    static void onSupportRequestFailed(InitialSyncHelper helper, Activity activity, Throwable e) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            dismissLoading(activity);
            Activity current = helper.activityRef != null ? helper.activityRef.get() : null;
            if ((current != null && !current.isFinishing() && !current.isDestroyed())
                    && (dialogRef == null || (dialogRef != null && dialogRef.get() != null ? !dialogRef.get().isShowing() : true))) {
                AlertDialog.Builder builder = DialogHelper.createThemedBuilder(current);
                builder.setTitle(R.string.request_sent_title)
                        .setMessage(R.string.fail_to_request_support_msg)
                        .setNegativeButton(R.string.common_Cancel, null)
                        .setPositiveButton(R.string.common_Retry, new DialogClickListener(helper))
                        .setCancelable(false);
                Dialog dialog = builder.create();
                dialogRef = new WeakReference<>(dialog);
                dialog.setOnDismissListener(DialogDismissListener.INSTANCE);
                dialog.show();
            }
        }
    }
    
    /**
     * Clearing the reference lets the next dialog in this class open.
     */
    static void onRequestSentDismissed(DialogInterface dialog) {
        dialogRef = null;
    }
    
    /**
     * Retry runs the whole backup and request flow again from startSync.
     */
    static void onRetrySupportRequest(InitialSyncHelper helper, DialogInterface dialog, int which) {
        helper.startSync();
    }
    
    /**
     * Clearing the reference lets the next dialog in this class open.
     */
    static void onRequestFailedDismissed(DialogInterface dialog) {
        dialogRef = null;
    }
    
    // Errors on the sync event stream are ignored
    static void ignoreError(Throwable e) {}
}
