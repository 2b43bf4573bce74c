/*
 * Screen where a signed-in Parse user backs up or restores data through the account repository and
 * toggles auto-sync. It shows the last server backup time taken from the user's "lastBackup"
 * field. Backup is throttled by a locally stored timestamp, and the user is asked before
 * overwriting a server backup that is newer than the local one. Both operations show a dialog
 * while an observable runs on Rx schedulers bound to the lifecycle, and their callbacks skip UI
 * work once the activity is finishing. onResume closes the screen when no user is signed in.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.R;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.parse.ParseUser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import zalsavel.App2;
import zalsavel.DeviceInfo;
import zalsavel.Logger2;
import android.support.v7.app.AlertDialog;
import zalsavel.NoBackupException;
import io.reactivex.Observable;
import zalsavel.OverwriteBackupListener;
import zalsavel.Rx;
import io.reactivex.observers.DisposableObserver;
import zalsavel.SyncSwitchListener;

public class BackupRestoreActivity extends BaseActivity {
    private static final Logger2 log = Logger2.builder()
            .tag("ACCOUNT")
            .build();

    @Bind(R.id.txt_last_backup)
    TextView mTxtLastBackup;

    @Bind(R.id.switch_sync)
    Switch mSwitchSync;

    /**
     * Set in performBackup and cleared in each backup callback, so a second backup cannot start
     * while one is running.
     */
    private AtomicBoolean backupInProgress = new AtomicBoolean(false);
    private AtomicBoolean restoreInProgress = new AtomicBoolean(false);

    private void updateLastBackupText() {
        ParseUser currentUser = ParseUser.getCurrentUser();
        long serverTimestamp = 0;
        if (currentUser != null) {
            // server keeps the timestamp in seconds
            serverTimestamp = currentUser.getLong("lastBackup") * 1000L;
        }
        // Zero covers both no signed-in user and a zero lastBackup, and either shows the no-backup
        // text. For example, 1500000000 seconds becomes 1500000000000 ms and is formatted in the
        // default locale's date-time style.
        if (serverTimestamp == 0) {
            mTxtLastBackup.setText(R.string.backup_restore_activity_string);
        } else {
            Date date = new Date(serverTimestamp);
            String dateString = SimpleDateFormat.getDateTimeInstance().format(date);
            mTxtLastBackup.setText(getString(R.string.backup_restore_activity_string_2, dateString));
        }
    }

    public static void setAutoSyncEnabled(boolean enabled) {
        DeviceInfo.setAutoSyncEnabled(enabled);
    }

    @OnClick(R.id.btn_backup)
    public void onBackupClicked(View view) {
        log.debug("on backup clicked");
        long timestamp = App2.instance.appComponent.getSharedPreferences()
                .getLong("last-backup-user-data-timestamp", 0L);
        // A 30-second window: a stored timestamp 10 s old gives 10000 < 30000, so the click is
        // ignored with a message. A never-set value of 0 always passes.
        if (System.currentTimeMillis() - timestamp < 30000L) {
            log.debug("Two consecutive backups are too close. Ignore this backup.");
            showSnackbar(getString(R.string.backup_restore_activity_string_3, 30L));
        } else {
            ParseUser currentUser = ParseUser.getCurrentUser();
            // With no signed-in user the click does nothing.
            if (currentUser != null) {
                long serverTimestamp = currentUser.getLong("lastBackup") * 1000L;
                log.debug("Last local backup: %s", timestamp);
                log.debug("Last server backup: %s", serverTimestamp);
                // For example, local 1000 and server 2000 show the dialog, and
                // OverwriteBackupListener handles the confirm; equal or newer local values back up
                // at once.
                if (timestamp < serverTimestamp) {
                    new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setMessage(R.string.backup_restore_activity_string_4).setTitle(R.string.backup_restore_activity_string_5)
                            .setCancelable(true).setPositiveButton(R.string.backup_restore_activity_string_6, OverwriteBackupListener.create(this))
                            .create().show();
                } else {
                    // fine, no data will be overridden
                    performBackup();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        updateLastBackupText();
        // The switch is set before the listener is attached, so restoring its saved state does not
        // trigger the listener.
        mSwitchSync.setChecked(DeviceInfo.isAutoSyncEnabled());
        mSwitchSync.setOnCheckedChangeListener(SyncSwitchListener.create());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_restore)
    public void onRestoreClicked(View v) {
        log.debug("on restore clicked");
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) {
            // The same dialog text as backup is shown until one of the callbacks below dismisses
            // it.
            showDialogFromResources(0, R.string.backup_restore_activity_string_7, false);
            Observable<Boolean> observable = RepositoryManager
                    .getInstance().getAccountRepository().restore();
            observable = bindToLifecycle().call(observable);
            observable = Rx.schedulers().call(observable);
            observable.subscribe(new DisposableObserver() {
                @Override
                public void onError(Throwable err) {
                    // Once finishing, the callbacks skip all dialog and snackbar work.
                    if (isFinishing()) return;
                    dismissDialog();
                    // NoBackupException separates "nothing to restore" from other failures, and
                    // each gets its own message.
                    if (err instanceof NoBackupException) {
                        showShortSnackbar(R.string.backup_restore_activity_string_8);
                    } else {
                        showShortSnackbar(R.string.backup_restore_activity_string_9);
                    }
                }

                @Override
                public void onNext(Object object) {
                    if (isFinishing()) return;
                    dismissDialog();
                    showShortSnackbar(R.string.backup_restore_activity_string_10);
                }

                @Override
                public void onComplete() {
                    if (isFinishing()) return;
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser == null) {
            // Reached when the session ended while this screen was in the background or before it
            // appeared.
            finishWithResult(Activity.RESULT_CANCELED);
        }
    }

    public void performBackup() {
        // Returns early while a backup is running; the flag is reset in onError, onNext and
        // onComplete.
        if (backupInProgress.get()) return;
        backupInProgress.set(true);
        showDialogFromResources(0, R.string.backup_restore_activity_string_7, false);

        Observable<Boolean> observable = RepositoryManager
                .getInstance().getAccountRepository().backup();
        observable = bindToLifecycle().call(observable);
        observable = Rx.schedulers().call(observable);
        observable.subscribe(new DisposableObserver() {
            @Override
            public void onError(Throwable err) {
                if (isFinishing()) return;
                dismissDialog();
                backupInProgress.set(false);
                showShortSnackbar(R.string.backup_restore_activity_string_11);
            }

            @Override
            public void onNext(Object object) {
                if (isFinishing()) return;
                dismissDialog();
                backupInProgress.set(false);
                // Re-reads lastBackup from the current Parse user to refresh the displayed time.
                updateLastBackupText();
                showShortSnackbar(R.string.backup_restore_activity_string_12);
            }

            @Override
            public void onComplete() {
                // Dismisses and resets again in case the stream completes without emitting.
                if (isFinishing()) return;
                dismissDialog();
                backupInProgress.set(false);
            }
        });
    }
}
