/*
 * Migrates an old database file and downloads folder into this app's storage while showing
 * progress, then offers a button that restarts the app at BootstrapActivity. onCreate reads four
 * intent extras and works out the destination storage path. It then subscribes to an Observable
 * built from MigrateDataWithArgsAction, passing the database path, the downloads folder and that
 * resolved path. startMigration does the work against an ObservableEmitter: it checks free space,
 * stops BackgroundService, switches the downloads-storage preference and relays
 * migrator.loadProgress into the emitter. The other static methods take the activity or emitter as
 * an argument: the view methods swap which of the migrating, completed and error views is visible,
 * and addProgress accumulates percentages in the progress field.
 */
package com.zalsavel.mangarock.android.screens.bootstrap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.support.v7.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.lib.downloads.BackgroundService;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.bootstrap.BootstrapActivity;

import java.io.File;
import java.io.Serializable;
import java.util.AbstractMap;

import zalsavel.AppComponentHolder;
import zalsavel.AppPrefs;
import zalsavel.AppUtils;
import zalsavel.BackupException;
import zalsavel.CallbackConsumer;
import zalsavel.DialogHelper;
import zalsavel.DownloadProgressSource;
import io.fabric.sdk.android.Fabric;
import io.reactivex.internal.functions.Functions;
import zalsavel.FileUtils;
import zalsavel.Logger;
import zalsavel.MiscUtils;
import zalsavel.MigrateDataCallbackAction;
import zalsavel.MigrateDataClickListener;
import zalsavel.MigrateDataErrorConsumer;
import zalsavel.MigrateDataFlowErrorConsumer;
import zalsavel.MigrateDataProgressConsumer;
import zalsavel.MigrateDataStartAction;
import zalsavel.MigrateDataWithArgsAction;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import zalsavel.RecordMarkerD;
import zalsavel.RxTransformers;
import zalsavel.StorageLocator;
import zalsavel.ThemeStyles;

/**
 * Runs the data migration and shows its progress.
 */
public class MigrateDataDestActivity extends BaseActivity {
    /**
     * Static so that the static helper methods below can log without an instance.
     */
    private static final Logger logger = Logger.createLogger()
            .tag("MGIRAGE").reset();

    private View migratingView;
    private View completedView;
    private View errorView;
    private ProgressBar progressBar;
    private TextView percentageText;

    /**
     * Running sum of every delta passed to addProgress; it starts at 0 and nothing in this
     * activity resets it.
     */
    private float progress = 0;


    /**
     * These initialisers run when the activity object is constructed, before onCreate, so
     * AppComponentHolder.instance must already be set up by then; startMigration later reads prefs
     * and migrator through its activity argument.
     */
    AppPrefs appSettings =AppComponentHolder.instance.appInjector.getAppPrefs();
    RecordMarkerD prefs= AppComponentHolder.instance.appInjector.getRecordMarkerD();
    DownloadProgressSource migrator=AppComponentHolder.instance.appInjector.getControllerRegistry().downloadProgress;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout picks it up.
        setTheme(ThemeStyles.getThemeRes(true));
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.migrating_data);

        completedView = findViewById(R.id.completed);
        findViewById(R.id.completed_btn).setOnClickListener(new MigrateDataClickListener(this));
        errorView=findViewById(R.id.error);

        migratingView = findViewById(R.id.migrating);
        percentageText = (TextView) findViewById(R.id.percentage);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // addProgress writes whole percentages, so the bar's scale is 0 to 100.
        progressBar.setMax(100);
        setTitle(R.string.migrate_data);

        //retrieve config data from Intent
        Intent intent=getIntent();
        // Each extra is read only when the intent is non-null; with no intent all four values stay
        // null, and a null db_name later sends startMigration down its nothing-to-migrate path.
        String db_name=null;
        if (intent!=null){
            db_name=intent.getStringExtra("db_file_path");
        }
        String dl_folder=null;
        if (intent!=null){
            dl_folder=intent.getStringExtra("db_downloads_path");
        }

        String storage_name=null;
        if (intent!=null){
            storage_name=intent.getStringExtra("downloads_storage_name");
        }
        String storage_path=null;
        if (intent!=null){
            storage_path=intent.getStringExtra("downloads_storage_path");
        }
        // With no storage name the given path is used as is, except when both the database path
        // and the storage path contain the beta package name; then that name in the storage path
        // is replaced by the app-package-name setting, e.g. .../com.mangarockapp.beta/files
        // becomes .../<app package>/files.
        if (storage_name==null||"".equals(storage_name)){
            //no storage name: move a beta storage path over to this package
            if (db_name!=null&&db_name.contains("com.mangarockapp.beta")&&
                    storage_path!=null&&storage_path.contains("com.mangarockapp.beta"))
            {
                storage_path=storage_path.replace("com.mangarockapp.beta",appSettings.getString("app-package-name"));
            }
        }else {
            //from name, we get path; unknown names fall back to the default storage
            String default_path=prefs.getString("downloads-storage");
            // volumes maps a storage path (key) to its display name, and the first name equal to
            // storage_name ignoring case wins. For example, a volume named "SD card" matches
            // storage_name "sd card" and gives that key's path; with no match, the
            // downloads-storage preference stays as the path.
            AbstractMap<String,String> volumes=StorageLocator.getStorageVolumes();
            storage_path=default_path;
            for (String key:volumes.keySet())
            {
                String name=volumes.get(key);
                if (name.equalsIgnoreCase(storage_name)){
                    storage_path=key;
                    break;
                }
            }
        }

        // Nothing runs until the subscribe below; the action gets the activity and the three
        // resolved values, the same arguments startMigration takes apart from the emitter.
        Observable upstream = Observable.create(new MigrateDataWithArgsAction(this,db_name,dl_folder,storage_path));
        Observable bound = upstream.compose(bindToLifecycle());
        // RxJava's four-callback subscribe takes onNext, onError, onComplete and onSubscribe in
        // that order, so MigrateDataStartAction is the completion callback.
        bound.compose(RxTransformers.getComputationTransformer())
                .subscribe(new MigrateDataProgressConsumer(this),
                        new MigrateDataErrorConsumer(this),
                        new MigrateDataStartAction(this),
                        Functions.emptyConsumer());
    }

    /**
     * Finishing right after startActivity drops this screen from the back stack, so Back does not
     * return to it; the extras bundle is built from an empty array.
     */
    public static void onCompletedClick(MigrateDataDestActivity migrateDataDestActivity, View view) {
        Intent intent = new Intent(migrateDataDestActivity, BootstrapActivity.class);
        intent.putExtras(MiscUtils.toBundle(new Serializable[0]));
        migrateDataDestActivity.startActivity(intent);
        migrateDataDestActivity.finish();
    }

    /**
     * Adds the delta to the running total and shows only its integer part: 33.3 followed by 33.3
     * gives 66.6, shown as bar 66 and text "66%".
     */
    public static void addProgress(MigrateDataDestActivity migrateDataDestActivity, float percentageText){
        migrateDataDestActivity.progress+=percentageText;
        migrateDataDestActivity.progressBar.setProgress((int) migrateDataDestActivity.progress);
        migrateDataDestActivity.percentageText.setText((int) migrateDataDestActivity.progress + "%");
    }

    /**
     * The dialog shows the throwable's message, or the common_Error string when the throwable is
     * null or its message is null or empty. The error view replaces both other views, and the OK
     * button has no listener, so it only closes the dialog.
     */
    public static void showMigrationError(MigrateDataDestActivity migrateDataDestActivity, Throwable throwable){
        logger.error(throwable, "Migration tasks failed");
        String msg = null;
        if (throwable!=null)
        {
            String text=throwable.getMessage();
            if (text==null||"".equals(text))
            {
                msg=migrateDataDestActivity.getString(R.string.common_Error);
            }else {
                msg=throwable.getMessage();
            }
        }else {
            msg=migrateDataDestActivity.getString(R.string.common_Error);
        }

        migrateDataDestActivity.migratingView.setVisibility(View.GONE);
        migrateDataDestActivity.completedView.setVisibility(View.GONE);
        migrateDataDestActivity.errorView.setVisibility(View.VISIBLE);

        AlertDialog.Builder builder= DialogHelper.createThemedBuilder(migrateDataDestActivity);
        builder.setTitle(builder.getContext().getText(R.string.common_Error));
        builder.setMessage(msg);
        builder.setPositiveButton(builder.getContext().getText(R.string.common_Ok), null);
        builder.create().show();
    }

    public static void showMigrationCompleted(MigrateDataDestActivity migrateDataDestActivity){
        logger.info("Migration completed");
        migrateDataDestActivity.migratingView.setVisibility(View.GONE);
        migrateDataDestActivity.errorView.setVisibility(View.GONE);
        migrateDataDestActivity.completedView.setVisibility(View.VISIBLE);
    }

    /**
     * There is nothing to migrate when the database path or the downloads folder is null or empty;
     * the emitter then gets 100f and completes, so the bar jumps straight to 100.
     */
    public static void startMigration(MigrateDataDestActivity migrateDataDestActivity,
        String db_name, String dl_folder, String storage_path, ObservableEmitter source){
        boolean is_empty = db_name==null||"".equals(db_name);
        is_empty = is_empty ||(dl_folder==null||"".equals(dl_folder));
        if (!is_empty){
            logger.info("Migrating...");
            //the downloads (in MB) must fit into the destination storage (no path: the default one)
            long size=FileUtils.getDirectorySize(new File(dl_folder)) / 1024 / 1024;
            if (!FileUtils.hasEnoughSpace(size,storage_path!=null?storage_path:migrateDataDestActivity.getExternalFilesDir(null).getPath()))
            {
                // Returning here leaves the initialised flag, BackgroundService and the storage
                // preference as they were.
                source.onError(new BackupException("Not enough space to migrate downloads!"));
                return;
            }
            // Marked initialised before the copy starts; failMigration and completeMigration set
            // the flag back to false.
            AppUtils.setInitialized(true);
            Context ctx=AppComponentHolder.instance.appComponent.getContext();
            ctx.stopService(new Intent(
                    ctx, BackgroundService.class));
            // The storage preference is switched only after the space check, so a refused
            // migration leaves it as it was.
            migrateDataDestActivity.prefs.putString("downloads-storage",storage_path);
            // Progress, errors and completion from loadProgress reach the activity's stream
            // through consumers that each wrap the same emitter.
            migrateDataDestActivity.migrator.loadProgress(db_name,dl_folder).subscribe(
            new CallbackConsumer(source),
            new MigrateDataFlowErrorConsumer(source),
            new MigrateDataCallbackAction(source),
                        Functions.emptyConsumer());
        }else {
            source.onNext(100f);
            source.onComplete();
        }
    }

    /**
     * The flag is cleared before the error is signalled, so anything reacting to the error already
     * sees false.
     */
    public static void failMigration(ObservableEmitter source, Throwable t){
        AppUtils.setInitialized(false);
        source.onError(t);
    }

    public static void completeMigration(ObservableEmitter source){
        AppUtils.setInitialized(false);
        source.onComplete();
    }
}
