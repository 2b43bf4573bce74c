/*
 * Runs the launch screen: it prepares settings, upgrade jobs, ads, the download service and
 * background work, then opens either the source selection screen or the main screen. onCreate
 * either stops early or starts a chain. The chain either runs post-installation jobs first or
 * calls startLoading directly. startLoading loads app settings, and the restrict-mode check and
 * the startup task follow. That task finishes in onRefreshRequested, which calls openNextScreen.
 * Asynchronous results come back through the public static methods near the end, which take the
 * activity as an argument and resume the chain. The startup task is shared across three code
 * paths; startupDone and lock make sure its body runs once per instance, and launchId and
 * launchCounter make sure only the newest launched instance navigates.
 */
package com.zalsavel.mangarock.android.screens_v3.bootstrap;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.zalsavel.mangarock.android.ads.natives.NativeAdHandler;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.lib.downloads.DownloadHandler;
import com.zalsavel.mangarock.android.screens_v3.beta.BetaBaseActivity;
import com.zalsavel.mangarock.android.screens_v3.main.MainActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;
import com.zalsavel.mangarock.android.worker.CleanUpWorker;
import com.zalsavel.mangarock.android.worker.SyncMangaWorker;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import zalsavel.AccountSettings;
import zalsavel.AdPlacements;
import android.support.v7.app.AlertDialog;
import zalsavel.AnalyticsLogger;
import zalsavel.AppComponentHolder;
import zalsavel.AppPrefs;
import zalsavel.AppUtils;
import zalsavel.Base64Encoder2;
import zalsavel.BootstrapBooleanStaticConsumer;
import zalsavel.BootstrapCallable;
import zalsavel.BootstrapDialogClickListener;
import zalsavel.BootstrapEnabledConsumer;
import zalsavel.BootstrapErrorConsumer;
import zalsavel.BootstrapErrorConsumer2;
import zalsavel.BootstrapFinishRunnable;
import zalsavel.BootstrapJsonCallback;
import zalsavel.BootstrapListMapper;
import zalsavel.BootstrapLoadRunnable;
import zalsavel.BootstrapRefreshRunnable;
import zalsavel.BootstrapResultConsumer;
import zalsavel.BootstrapRetryErrorConsumer;
import zalsavel.BootstrapStartRunnable;
import zalsavel.BootstrapSuccessConsumer;
import zalsavel.BootstrapThrowableConsumer;
import zalsavel.BootstrapThrowableStaticConsumer;
import zalsavel.BootstrapToggleConsumer;
import zalsavel.BackgroundJob;
import zalsavel.CacheFileFilter;
import zalsavel.CategoryFilterManager;
import zalsavel.ControllerRegistry;
import zalsavel.DownloadNotifier;
import zalsavel.ErrorDialogBuilder;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import org.greenrobot.eventbus.EventBus;
import androidx.work.ExistingWorkPolicy;
import zalsavel.FirebaseAccount;
import io.reactivex.internal.functions.Functions;
import zalsavel.Logger;
import zalsavel.MangaApi;
import zalsavel.NoopMarker;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import androidx.work.OneTimeWorkRequest;
import zalsavel.PostInstallationManager;
import zalsavel.PreferenceFlagsApi;
import zalsavel.PrefUtils;
import zalsavel.ProfileSettings;
import zalsavel.RecordMarkerC;
import zalsavel.RecordMarkerF;
import zalsavel.RecordMarkerK;
import zalsavel.RxTransformers;
import zalsavel.SortPreferences;
import zalsavel.TargetedListSource;
import zalsavel.TextHolder;
import zalsavel.ThemeStyles;
import zalsavel.ViewerSettings;
import zalsavel.WallpaperStore;
import zalsavel.WeakAsyncTask;
import zalsavel.Workspace;
import androidx.work.WorkManager;
import zalsavel.WorkScheduler;

import org.json.JSONException;
import org.json.JSONObject;

public class BootstrapActivity extends BetaBaseActivity {

    static final Logger log = Logger.createLogger().tag("ActivityBootstrap").withDepth(5).reset();

    /**
     * The injected fields below are filled by the inject call in onCreate. They are still null in
     * an instance that finishes before that call.
     */
    @Inject
    public PreferenceFlagsApi mAppConfigRepository;
    @Inject
    public WallpaperStore mPurchaseRepository;
    @Inject
    public RecordMarkerC mBuildCfg;
    @Inject
    public RecordMarkerF mOtherSettings;
    @Inject
    public RecordMarkerK mServerConfig;
    @Inject
    public AppPrefs mAppConfig;
    @Inject
    public ControllerRegistry mControllerProvider;
    @Inject
    public DownloadNotifier mDownloadNotifier;
    @Inject
    public MangaApi mMangaRockService;
    @Inject
    public TargetedListSource mTargetedRepository;

    /**
     * Both handlers stay null when loadNativeAds returns early for premium users or is never
     * reached, which is why every lifecycle method checks them for null.
     */
    private NativeAdHandler primaryAdHandler;
    private NativeAdHandler secondaryAdHandler;
    /**
     * Assigned only in the upgrade branch of onCreate or in startLoading. The static progress
     * helpers dereference it without a check, so they rely on one of those having run.
     */
    private ProgressBar progressBar;
    /**
     * This instance's number from launchCounter, taken in startLoading. It stays 0 if startLoading
     * never runs.
     */
    private int launchId;
    /**
     * Guards the startup task body, so the copies started from checkAppConfig, checkRestrictMode
     * and startCleanupTask cannot run it at the same time.
     */
    final Object lock = new Object();
    /**
     * Set to true in the task's finally block, even when a step fails. The body is therefore never
     * retried by this instance, and onResume treats true as permission to navigate.
     */
    AtomicBoolean startupDone = new AtomicBoolean(false);
    /**
     * Static, so it is shared by every instance in the process. Each startLoading call raises it
     * by one.
     */
    private static AtomicInteger launchCounter = new AtomicInteger(0);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            log.info("WTF bug here: https://issuetracker.google.com/issues/36941942");
            log.info("and here: https://issuetracker.google.com/issues/36907463");
            log.warn("force finish this task if action = action.MAIN");
            log.warn("but it makes applink does not work anymore. so need check action.VIEW for app start from internal link");
            log.debug("workaround here: https://stackoverflow.com/q/4341600");
            Intent intent = getIntent();
            String action = intent.getAction();
            // Only a launcher MAIN intent is dropped when this activity is not the task root. A
            // VIEW intent from a link continues into the setup below, so links still open the app.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        // Must come before any read of the injected fields, which begins a few lines below.
        AppComponentHolder.instance.appInjector.inject(this);
        // The theme is set before setContentView so the layout inflates with it, and it is applied
        // to the application context as well.
        setTheme(ThemeStyles.getThemeRes(true));
        setContentView(R.layout.activity_bootstrap);
        AppComponentHolder.instance.appComponent.getContext().setTheme(ThemeStyles.getThemeRes(true));

        log.info("create bootstrap");
        // In a restarted process on a pre-Lollipop device, only a log line is written. Nothing
        // else runs: startLoading is never called, so no navigation happens from this instance.
        if (ProcessPhoenix.isPhoenixProcess(this) && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            log.info("isPhoenixProcess");
        } else {
            // The stored language is read only when the change-language flag is set. Otherwise
            // notSet stays null and the device-supported language overwrites the stored value on
            // every launch.
            String notSet = null;
            if (mOtherSettings.getBoolean("is-change-language-before")) {
                notSet = mAppConfig.getString("app-language");
            }
            if (notSet == null || "".equals(notSet)) {
                mAppConfig.putString("app-language", AppUtils.getSupportedLanguage(this));
            }

            // Deletes the files in the external files directory that CacheFileFilter accepts.
            // listFiles returns null when the directory cannot be read, and each delete result is
            // ignored.
            File path = AppComponentHolder.instance.appComponent.getContext().getExternalFilesDir(null);
            if (path != null) {
                File[] filesToDelete = path.listFiles(CacheFileFilter.INSTANCE);
                if (filesToDelete != null && filesToDelete.length > 0) {
                    for (File f : filesToDelete) {
                        if (f != null) {
                            f.delete();
                        }
                    }
                }
            }
            // update audience properties
            Observable audiences = mTargetedRepository.getTitleNames().flatMap(BootstrapListMapper.INSTANCE, false,
                    Integer.MAX_VALUE, Observable.bufferSize());
            // flatMap runs with unbounded concurrency on the computation scheduler. Unlike the
            // other subscriptions here, this one is not bound to the lifecycle, so it keeps
            // running after the activity finishes. Errors go to the static throwable consumer
            // rather than crashing.
            audiences.compose(RxTransformers.getComputationTransformer())
                    .subscribe(BootstrapBooleanStaticConsumer.INSTANCE, BootstrapThrowableStaticConsumer.INSTANCE,
                            Functions.EMPTY_ACTION, Functions.emptyConsumer());

            //
            // run some scripts/tasks after app updated.
            //
            PostInstallationManager installer = PostInstallationManager.getInstance(getApplicationContext());
            int currentVersion = AppUtils.getVersionCode();
            PostInstallationManager.LOG.warn("Current versionCode: " + currentVersion);
            int oldVersion = installer.analyticsTracker.getInt("app-api-version");
            PostInstallationManager.LOG.warn("Old versionCode: " + oldVersion);
            // Upgrade detection: with a stored version of 100 and a current version of 105, the
            // post-installation path runs and startLoading waits. onPostInstallationDone and
            // onPostInstallationError both call startLoading afterwards, so a failure still lets
            // the launch continue.
            if (oldVersion < currentVersion) {
                progressBar = (ProgressBar) findViewById(com.zalsavel.mangarock.android.R.id.progressBar);
                progressBar.setVisibility(View.VISIBLE);
                // fromCallable defers the work until subscription. The transformer then moves it
                // off the main thread, and bindToLifecycle drops the result if the activity is
                // destroyed first.
                Observable postInstallation = Observable.fromCallable(new BootstrapCallable(this));
                Observable scheduled = Observable.wrap(
                        ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null").apply(postInstallation));
                scheduled.compose(bindToLifecycle())
                        .subscribe(new BootstrapEnabledConsumer(this), new BootstrapThrowableConsumer(this),
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());
            } else {
                startLoading();
            }

            // These flags are set on every launch that gets past the restarted-process check,
            // whatever the upgrade result.
            PrefUtils.putBoolean("bool-show-forced-used-favorite", true);
            PrefUtils.putBoolean("show-migrate-favorite-this-session", true);
            AWSMobileClient.getInstance().initialize(this)
                    .execute();
            // When migration is needed, the source mode becomes 1 if manga-source is still 0 and 2
            // for any other stored value.
            int mangaSource = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
            if (SortPreferences.isMigrationNeeded()) {
                if (mangaSource == 0) {
                    SortPreferences.setSourceMode(1);
                } else {
                    SortPreferences.setSourceMode(2);
                }
            }
        }
    }

    /**
     * Looks up the progress bar again because the non-upgrade path reaches this method without the
     * lookup in onCreate.
     */
    private void startLoading() {
        progressBar = (ProgressBar) findViewById(com.zalsavel.mangarock.android.R.id.progressBar);
        // Schedules a runnable 3000 ms later. It runs independently of the settings and
        // restrict-check chain that starts below.
        progressBar.postDelayed(new BootstrapRefreshRunnable(this), 3000);

        // This check may call finish(), but the steps below still run in that case.
        checkGooglePlayServices();

        // treat only the last activity launched from launcher
        launchId = launchCounter.addAndGet(1);

        loadAppSettings();

        loadNativeAds();
        startDownloadService();

    }

    /**
     * On Lollipop and later, the service starts only when the download notifier is showing. Below
     * Lollipop it always starts.
     */
    private void startDownloadService() {
        if (!mDownloadNotifier.isShowing() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Intent startDownloadService = new Intent(this, BackgroundService.class);
        startDownloadService.setAction("com.zalsavel.mangarock.android.lib.downloads.ACTION_DOWNLOAD_SERVICE_RESUME");
        ContextCompat.startForegroundService(this, startDownloadService);
    }


    /**
     * Premium users skip ads entirely, which leaves both handler fields null.
     */
    private void loadNativeAds() {
        if (Workspace.getInstance().isPremiumUser() || Workspace.getInstance().isPremiumVersion()) {
            return;
        }
        secondaryAdHandler = NativeAdHandler.getGenericHandler();
        primaryAdHandler = NativeAdHandler.getCommonHandler();

        primaryAdHandler.preload(Arrays.asList(NativeAdHandler.NETWORKS));

        // A null config, or a missing pageNativeAd or bottomNativeAd entry, throws inside the try.
        // The error is logged and the remaining preloads are skipped.
        AdPlacements adPlacements = mServerConfig.getObject("server-ads-config", AdPlacements.class);
        try {
            if (adPlacements.pageNativeAd.prefetchOnAppLaunch) {
                NativeAdHandler.getViewerHandler().preload(Arrays.asList(NativeAdHandler.NETWORKS));
                NativeAdHandler.getLimitedViewerHandler().preload(Arrays.asList(NativeAdHandler.NETWORKS));
            }
            if (adPlacements.bottomNativeAd.prefetchOnAppLaunch) {
                NativeAdHandler.getBottomHandler().preload(Arrays.asList(NativeAdHandler.NETWORKS));
                NativeAdHandler.getLimitedBottomHandler().preload(Arrays.asList(NativeAdHandler.NETWORKS));
            }
            // For You's sponsored section only shows an ad its handler already holds.
            if (adPlacements.foryouNativeAd != null) {
                NativeAdHandler.getForYouHandler().preload(Arrays.asList(NativeAdHandler.NETWORKS));
            }
        } catch (Exception e) {
            log.error(e, "ads Viewer Native Page");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Stores the new intent so that later getIntent calls in onStart and openNextScreen read
        // it. Nothing else reacts here.
        setIntent(intent);
    }

    /**
     * Bound to the lifecycle and run on the computation scheduler. onLoadAppSettingsDone is the
     * static method that continues the chain into checkRestrictMode.
     */
    private void loadAppSettings() {
        Observable<Boolean> settings = mAppConfigRepository.isSoundEnabled();
        Observable bound = settings.compose(bindToLifecycle());
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new BootstrapResultConsumer(this), new BootstrapErrorConsumer2(this), Functions.EMPTY_ACTION,
                        Functions.emptyConsumer());
    }

    /**
     * Store builds go through the restrict-mode path. If the cached server config already has
     * blockIpOwners, they go straight there; otherwise they sync the config first. Other
     * builds skip restrict checks and only run the startup task.
     */
    private void checkAppConfig() {
        if (mBuildCfg.getBoolean("build-store-version")) {
            ProfileSettings serverConfig = mServerConfig.getObject("server-app-config", ProfileSettings.class);
            // The restrictions are read from the cached config before any sync. The same object is
            // passed to the error consumer, so a failed sync can fall back on it.
            ViewerSettings viewer = serverConfig.restrictions;
            if (viewer.blockIpOwners != null) {
                checkRestrictMode();
            } else {
                log.warn("Sync-ing app config on BootstrapActivity");
                Observable<Boolean> sync = mAppConfigRepository.syncAppConfig();
                Observable bound = sync.compose(bindToLifecycle());
                bound.compose(RxTransformers.getComputationTransformer())
                        .subscribe(new BootstrapSuccessConsumer(this), new BootstrapErrorConsumer(this, viewer),
                                Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
        } else {
            // Double-checked locking: the unlocked read skips the lock once the work is done. The
            // second read inside the lock stops a task that was waiting behind another one from
            // repeating the work.
            WeakAsyncTask task = new WeakAsyncTask(this) {
                @Override
                public Void runInBackground(Object[] objects) throws Exception {
                    if (!startupDone.get()) {
                        synchronized (lock) {
                            if (!startupDone.get()) {
                                try {
                                    try {
                                        // A failed country lookup is only logged. The sync and
                                        // cleanup scheduling below still run.
                                        String countryName = mMangaRockService.getVersion();
                                        mAppConfig.putString("app-country", countryName);
                                        log.warn("country", "Country name: " + countryName);
                                    } catch (Exception e) {
                                        log.error(e, "Cannot detect country");
                                    }
                                    OneTimeWorkRequest request = (OneTimeWorkRequest) new OneTimeWorkRequest.Builder(SyncMangaWorker.class).build();
                                    WorkManager workManager = WorkManager.getInstance();
                                    if (workManager == null) {
                                        throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                                    }
                                    // REPLACE means a pending sync request that is still queued
                                    // under the same unique name is swapped for this new one.
                                    workManager.enqueueUniqueWork(SyncMangaWorker.class.getSimpleName(), ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
                                    WorkScheduler.schedulePeriodic(CleanUpWorker.class, CleanUpWorker.cleanupInterval);
                                } catch (Exception e) {
                                    log.error(e, "Running startup tasks failed");
                                } finally {
                                    // Set in finally, so the task counts as done even when
                                    // scheduling threw.
                                    startupDone.set(true);
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                public void onDone() {
                    // Runs whether or not this task did the work, so every path that starts a task
                    // ends in the navigation check.
                    onRefreshRequested();
                }

            };
            Object[] params = new Object[0];
            // Uses the thread pool so the task is not queued behind other AsyncTasks on the serial
            // executor. Before Honeycomb, execute already ran tasks in parallel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
            } else {
                task.execute(params);
            }
        }
    }

    private void checkRestrictMode() {
        // The config is read fresh, so a sync done in checkAppConfig is seen here.
        ViewerSettings viewer = mServerConfig.getObject("server-app-config", ProfileSettings.class).restrictions;

        // The first entry equal to "All", ignoring case, sets the temporary restrict flag and runs
        // the startup task directly. The server restrict check below is skipped because of the
        // return. Any other entries never reach the server check from inside this loop, and a
        // config without blockIpOwners goes straight to it.
        for (String restriction : viewer.blockIpOwners != null ? viewer.blockIpOwners : Collections.<String>emptyList()) {
            if ("All".equalsIgnoreCase(restriction)) {
                // Nothing in this class clears this flag, so it persists into later launches.
                mAppConfig.putBoolean("temporary-restrict-mode", true);
                WeakAsyncTask task = new WeakAsyncTask(this) {
                    @Override
                    public Void runInBackground(Object[] objects) throws Exception {
                        if (!startupDone.get()) {
                            synchronized (lock) {
                                if (!startupDone.get()) {
                                    try {
                                        try {
                                            String countryName = mMangaRockService.getVersion();
                                            mAppConfig.putString("app-country", countryName);
                                            log.warn("country", "Country name: " + countryName);
                                        } catch (Exception e) {
                                            log.error(e, "Cannot detect country");
                                        }
                                        OneTimeWorkRequest request = (OneTimeWorkRequest) new OneTimeWorkRequest.Builder(SyncMangaWorker.class).build();
                                        WorkManager workManager = WorkManager.getInstance();
                                        if (workManager == null) {
                                            throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                                        }
                                        workManager.enqueueUniqueWork(SyncMangaWorker.class.getSimpleName(), ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
                                        WorkScheduler.schedulePeriodic(CleanUpWorker.class, CleanUpWorker.cleanupInterval);
                                    } catch (Exception e) {
                                        log.error(e, "Running startup tasks failed");
                                    } finally {
                                        startupDone.set(true);
                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onDone() {
                        onRefreshRequested();
                    }

                };
                Object[] params = new Object[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                } else {
                    task.execute(params);
                }
                return;
            }
        }


        // Reached when no entry matched "All". onRestrictModeChecked or onRestrictModeError then
        // start the startup task or show a retry dialog.
        Observable<Boolean> restrictCheck = mAppConfigRepository.checkRestrictMode();
        Observable bound = restrictCheck.compose(bindToLifecycle());
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new BootstrapToggleConsumer(this), new BootstrapRetryErrorConsumer(this, viewer),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    /**
     * The dialog cannot be dismissed without pressing Retry, which runs the given runnable to
     * repeat the failed step.
     */
    private void showRetryDialog(Throwable t, final Runnable runnable) {
        AlertDialog.Builder builder = ErrorDialogBuilder.buildErrorDialog(BootstrapActivity.this, t, 0, 0);
        BootstrapDialogClickListener listener = new BootstrapDialogClickListener(runnable);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Retry), listener);
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The download handler is started on every resume, not only on the first one.
        DownloadHandler.getInstance().start();
        // Returning to this activity after the startup task finished, for example from the source
        // screen, triggers navigation again. It is still subject to the launchId check.
        if (startupDone != null && startupDone.get()) {
            onRefreshRequested();
        }
        if (primaryAdHandler != null) {
            primaryAdHandler.onResume(this);
        }
        if (secondaryAdHandler != null) {
            secondaryAdHandler.onResume(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (primaryAdHandler != null) {
            primaryAdHandler.onPause(this);
        }
        if (secondaryAdHandler != null) {
            secondaryAdHandler.onPause(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (primaryAdHandler != null) {
            primaryAdHandler.onStart(this);
        }
        if (secondaryAdHandler != null) {
            secondaryAdHandler.onStart(this);
        }
        //
        // if app is opened by cold start by deep linking/universal links
        //
        Branch branchSession = Branch.getInstance();
        BootstrapJsonCallback branchJsonCallBack = new BootstrapJsonCallback(this);
        // Branch sessions are initialised twice: once with the intent data, and once with a
        // callback that sends link parameters to handleBranchLink.
        branchSession.initSession(getIntent().getData(), this);
        branchSession.initSession(branchJsonCallBack, this);
        //
        // if app is opened by clicking a link in app, that is the internal url
        //
        Uri uri = getIntent().getData();
        // Only URIs with one of the two listed schemes are forwarded. The sticky post lets a
        // subscriber that registers later, such as the next screen, still receive the URL.
        if (uri != null && Arrays.asList(new String[]{"rofmr", "rofmrdef"}).contains(uri.getScheme())) {
            EventBus.getDefault().postSticky(new TextHolder(uri.toString()));
            log.debug("internal url = %s", uri.toString());
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        if (primaryAdHandler != null) {
            primaryAdHandler.onStop();
        }
        if (secondaryAdHandler != null) {
            secondaryAdHandler.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of the source selection screen
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // openNextScreen reads manga-source again. If the selection left it at 0, the
                // selection screen opens once more.
                openNextScreen();
            } else {
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onRefreshRequested() {
        // The flag defaults to true and is cleared before the restart, so a pre-Lollipop device
        // restarts the process only once, on its first open.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP && PrefUtils.getBoolean("cheat-restart-pre-lollipop", true)) {
            log.info("force exit and restart at only the first time open the app. so that viewer can load images");
            PrefUtils.putBoolean("cheat-restart-pre-lollipop", false);
            ProcessPhoenix.triggerRebirth(this);
        } else {
            log.info("start main activity: %s %s", launchId, launchCounter.get());
            // treat only the last activity launched from launcher
            if (launchId == launchCounter.get()) {
                openNextScreen();
            }
        }
    }

    /**
     * Source 0 opens the selection screen for a result and keeps this activity alive. Any other
     * value forwards the current intent extras to the main screen and finishes.
     */
    private void openNextScreen() {
        int mainSource = CategoryFilterManager.getInstance().prefs.getInt("manga-source");
        if (mainSource == 0) {
            startActivityWithArgs(5, SelectSourceReactActivity.class, new Serializable[0]);
        } else {
            Intent intent = new Intent(BootstrapActivity.this, MainActivity.class);
            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        }
    }

    private void checkGooglePlayServices() {
        GoogleApiAvailabilityLight availability = GoogleApiAvailability.getInstance();

        // if google play services check does not work, device does not support it.
        int statusCode = availability.isGooglePlayServicesAvailable(this);
        // A resolvable status only logs a warning and lets the launch continue. Any other failure
        // finishes the activity.
        if (statusCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(statusCode)) {
                log.warn("This device does not have Google Play Service.");
            } else {
                log.warn("This device is not supported.");
                finish();
            }
        }
    }

    /**
     * Holds the same startup body as the other two task copies. It is reached from
     * onRestrictModeChecked and onRestrictModeError.
     */
    private void startCleanupTask() {
        WeakAsyncTask task = new WeakAsyncTask(this) {
            @Override
            public Void runInBackground(Object[] objects) throws Exception {
                if (!startupDone.get()) {
                    synchronized (lock) {
                        if (!startupDone.get()) {
                            try {
                                try {
                                    String countryName = mMangaRockService.getVersion();
                                    mAppConfig.putString("app-country", countryName);
                                    log.warn("country", "Country name: " + countryName);
                                } catch (Exception e) {
                                    log.error(e, "Cannot detect country");
                                }
                                OneTimeWorkRequest request = (OneTimeWorkRequest) new OneTimeWorkRequest.Builder(SyncMangaWorker.class).build();
                                WorkManager workManager = WorkManager.getInstance();
                                if (workManager == null) {
                                    throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                                }
                                workManager.enqueueUniqueWork(SyncMangaWorker.class.getSimpleName(), ExistingWorkPolicy.REPLACE, Collections.singletonList(request));
                                WorkScheduler.schedulePeriodic(CleanUpWorker.class, CleanUpWorker.cleanupInterval);
                            } catch (Exception e) {
                                log.error(e, "Running startup tasks failed");
                            } finally {
                                startupDone.set(true);
                            }
                        }
                    }
                }
                return null;
            }

            @Override
            public void onDone() {
                onRefreshRequested();
            }

        };
        Object[] params = new Object[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }

    /**
     * Hides the progress bar and continues with startLoading. The result value is not used.
     */
    public static void onPostInstallationDone(BootstrapActivity activity, Boolean result) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.startLoading();
    }

    /**
     * An error in the post-installation jobs is not shown to the user; loading continues exactly
     * as on success.
     */
    public static void onPostInstallationError(BootstrapActivity activity, Throwable t) {
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.startLoading();
    }

    public static void showProgress(BootstrapActivity activity) {
        // isDestroyed needs API 17, so this guard depends on the device level.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a comma-wrapped audience string, sets it as the analytics property, and logs
     * per-audience events only when the string differs from the cached one. The returned
     * Observable always emits TRUE.
     */
    public static Observable mapAudiences(List list) {
        String cachedAudiences;
        // cached audience properties expire after one day
        if (System.currentTimeMillis() - PrefUtils.getLong("audience-properties-cache_at", 0L) > 86400000L) {
            cachedAudiences = null;
        } else {
            cachedAudiences = PrefUtils.getString("audience-properties-firebase", (String) null);
        }
        // An empty or null list clears the property and logs "none" once. After that, the cache
        // suppresses repeats until it expires.
        if (list == null || list.isEmpty()) {
            AnalyticsLogger.setAudienceProperty(null);
            if (cachedAudiences == null || "".equals(cachedAudiences) || !cachedAudiences.equals("none")) {
                AnalyticsLogger.logAudienceProperty("none");
                PrefUtils.putString("audience-properties-firebase", "none");
                PrefUtils.putLong("audience-properties-cache_at", System.currentTimeMillis());
            }
        } else {
            StringBuilder builder = new StringBuilder(",");
            for (String audienceId : (List<String>) list) {
                if (audienceId != null) {
                    // Each id loses its prefix and is parsed as a long before encoding, so
                    // "mru-audience-12" becomes 12. A non-numeric remainder throws
                    // NumberFormatException out of this method. Null ids are skipped.
                    builder.append(Base64Encoder2.encode(Long.parseLong(audienceId.replace("mru-audience-", "")))).append(",");
                }
            }
            // For two ids the result has the form ",A,B,", where A and B are the encoded values,
            // in list order.
            String audiences = builder.toString();
            AnalyticsLogger.setAudienceProperty(audiences);
            if (cachedAudiences == null || "".equals(cachedAudiences) || !cachedAudiences.equals(audiences)) {
                for (String audienceId : (List<String>) list) {
                    AnalyticsLogger.logAudienceProperty(audienceId);
                }
                PrefUtils.putString("audience-properties-firebase", audiences);
                PrefUtils.putLong("audience-properties-cache_at", System.currentTimeMillis());
            }
        }
        return Observable.just(Boolean.TRUE);
    }

    public static void onAudienceError(Throwable t) {
        log.info("get audience error. set default properties");
        // Clears the audience property so no old value stays set after a failed fetch.
        AnalyticsLogger.setAudienceProperty(null);
    }

    public static void onCheckAppConfigDone(BootstrapActivity activity, Boolean aBoolean) {
        // Continues the chain by running the config check on the activity passed in.
        activity.checkAppConfig();
    }


    public static void onStartupError(BootstrapActivity activity, Throwable t) {
        // Retry runs BootstrapLoadRunnable with the same activity.
        activity.showRetryDialog(t, new BootstrapLoadRunnable(activity));
    }

    public static void onLoadAppSettingsDone(BootstrapActivity activity, Boolean aBoolean) {
        // The settings value is ignored: any successful load goes on to the restrict check.
        activity.checkRestrictMode();
    }

    /**
     * When the sync fails but the earlier config already carried blockIpOwners, the restrict
     * check still runs. Only a config without them ends in the retry dialog.
     */
    public static void onAppConfigSyncError(BootstrapActivity activity, ViewerSettings viewer, Throwable t) {
        if (viewer.blockIpOwners != null) {
            activity.checkRestrictMode();
        } else {
            // show retry dialog
            activity.showRetryDialog(t, new BootstrapFinishRunnable(activity));
            log.error(t, "Load config failed");
        }
    }

    public static void onRestrictModeChecked(BootstrapActivity activity, Boolean aBoolean) {
        // Logs the stored restrict-mode value, not the emitted boolean, and the startup task
        // starts whatever was emitted.
        log.debug("check restrict mode done: %s", activity.mAppConfig.getBoolean("restrict-mode"));
        activity.startCleanupTask();
    }

    public static void onRestrictModeError(BootstrapActivity activity, ViewerSettings viewer, Throwable t) {
        // The retry dialog appears only for a non-store build with no blockIpOwners. A store
        // build, or any config with regions set, continues to the startup task despite the error.
        boolean proceed = !(!activity.mBuildCfg.getBoolean("build-store-version") && viewer.blockIpOwners == null);
        if (proceed) {
            activity.startCleanupTask();
        } else {
            activity.showRetryDialog(t, new BootstrapStartRunnable(activity));
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, be thrown from a method that declares
     * none. T is inferred as RuntimeException at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static Boolean runPostInstallationTask(BootstrapActivity activity) {
        try {
            // Checked exceptions from runPostInstallation pass through unwrapped, so the
            // observable's error path sees the original exception.
            return activity.runPostInstallation();
        } catch (Throwable undeclared$0) {
            throw rethrow$(undeclared$0);
        }
    }

    /**
     * Stores the new version before running jobs, so a job that throws is not retried on the next
     * launch. With a stored version of 100 and a current version of 105, only jobs with a priority
     * of 101 through 105 run. A failing job is logged and the remaining jobs still run.
     */
    private Boolean runPostInstallation() throws Exception {
        PostInstallationManager installer = PostInstallationManager.getInstance(getApplicationContext());
        installer.retryCount = AppUtils.getVersionCode();
        PostInstallationManager.LOG.warn("Current versionCode: " + installer.retryCount);
        int oldVersion = installer.analyticsTracker.getInt("app-api-version");
        PostInstallationManager.LOG.warn("Old versionCode: " + oldVersion);
        // Reads the stored version again, so a repeat call after the store is written finds
        // nothing newer and skips all jobs.
        if (oldVersion < installer.retryCount) {
            installer.analyticsTracker.putInt("app-api-version", installer.retryCount);
            installer.sessionManager.putInt("viewer-num-open-pref", 0);
            PostInstallationManager.LOG.warn("Scanning jobs...");
            for (BackgroundJob job : installer.getJobs()) {
                if (job.getPriority() > oldVersion && job.getPriority() <= installer.retryCount) {
                    try {
                        PostInstallationManager.LOG.warn(job.message);
                        job.execute();
                    } catch (Exception e) {
                        PostInstallationManager.LOG.info(e.getMessage());
                    }
                }
            }
        }
        return true;
    }

    public static void runOnRetryClick(Runnable runnable, DialogInterface dialogInterface, int i) {
        // The dialog and button index are ignored; only the runnable matters.
        runnable.run();
    }


    public static void handleBranchLink(final BootstrapActivity activity, JSONObject params, BranchError error) {
        // With an error, params are not read at all. Without one, params is dereferenced directly.
        if (error != null) {
            log.wtf("Branch error: " + error.getMessage());
        } else {
            try {
                if (params.has("internalURL")) {
                    // deep link from Branch
                    EventBus.getDefault().post(new TextHolder(params.getString("internalURL")));
                }
                String referredCode = null;
                if (params.has("referredCode")) {
                    referredCode = params.getString("referredCode");
                    // Uses the fallback name when the link carries no referredFullname.
                    String referredFullname = params.optString("referredFullname", "Your friend");
                    activity.mPurchaseRepository.removeWallpaperByName(referredCode);
                    ((AccountSettings) FirebaseAccount.getInstance()).setLocale(referredFullname);

                    // Posted only when a referredCode was present, after both account updates.
                    EventBus.getDefault().post(new NoopMarker());
                    log.debug("referredCode: " + referredCode);
                }
            } catch (JSONException e) {
                // A malformed value stops processing of the remaining keys. An internalURL that
                // was already posted stays posted.
                e.printStackTrace();
            }

        }
    }

    /**
     * Delegates to the private method so callback classes outside this class can reach it.
     */
    public static void runCheckRestrictMode(BootstrapActivity activity) {
        activity.checkRestrictMode();
    }

    public static void runCheckAppConfig(BootstrapActivity activity) {
        activity.checkAppConfig();
    }

    public static void runLoadAppSettings(BootstrapActivity activity) {
        activity.loadAppSettings();
    }

    /**
     * A no-op used where a result must be accepted but needs no handling.
     */
    public static void ignoreResult(Boolean result) {
    }

}
