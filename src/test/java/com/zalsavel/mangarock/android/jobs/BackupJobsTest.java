package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.devserver.DevServer;
import com.zalsavel.mangarock.android.reactnative.bridge.NativeMangaDataManagerBridge;
import com.zalsavel.mangarock.android.repository.account.BaseAccountServices;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.AppComponentHolder;
import zalsavel.AppComponentHolder2;
import zalsavel.CategoryFilterManager;
import zalsavel.ConfigMarker;
import zalsavel.FirebaseAccount;
import zalsavel.MangaDatabase;
import zalsavel.UrlHandlerRegistry;

/** Job 27: back up and restore; a user without an account is sent to sign in, a signed-up one backs up and restores. */
@RunWith(RobolectricTestRunner.class)
public class BackupJobsTest {

    @After
    public void signOut() {
        FirebaseAccount.getInstance().clearAuthState();
    }

    @Test
    public void backupWithoutAnAccountIsRefusedAndLeadsToSignIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        Intent intent = UrlHandlerRegistry.findHandler("rofmr://backuprestore").createIntent(app, "rofmr://backuprestore", null);
        BackupRestoreNewActivity screen = Robolectric.buildActivity(BackupRestoreNewActivity.class, intent).setup().get();
        idle();
        assertEquals(app.getString(R.string.actionbar_title_Backup_Restore), screen.getTitle().toString());

        TextView backUp = screen.findViewById(R.id.btn_back_up);
        assertNotNull(backUp);
        assertEquals(app.getString(R.string.account_btn_backup), backUp.getText().toString());
        backUp.performClick();
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.dialog_no_account_back_up_message), message.getText().toString());

        // Continue opens the account screen; the list reloads when it returns.
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MRCloudReactNativeActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(9, signIn.requestCode);
    }

    @Test
    public void signedUpUserBacksUpAndRestoresTheFavourite() throws Exception {
        // The backup's address names the local server's file store (port 8733, as the settings say).
        DevServer server = AccountJobsTest.serverOnItsPort();
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            ImportExportJobsTest.favourSignedUp(app, "backup.reader@example.org", "mrs-serie-107");
            Intent intent = UrlHandlerRegistry.findHandler("rofmr://backuprestore").createIntent(app, "rofmr://backuprestore", null);
            BackupRestoreNewActivity screen = Robolectric.buildActivity(BackupRestoreNewActivity.class, intent).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            // The list is set once the account's backups (none yet) are read.
            waitUntil(() -> list.getAdapter() != null);
            assertEquals(1, list.getAdapter().getItemCount());

            screen.findViewById(R.id.btn_back_up).performClick();
            // The header, the title and the new backup.
            waitUntil(() -> list.getAdapter().getItemCount() >= 3);
            assertEquals(1, FirebaseAccount.getInstance().loadBackups().size());

            // The favourite is dropped, then the backup's Restore brings it back.
            MangaDatabase library = AppComponentHolder.instance.appInjector.getAppRepositoryManager().mangaRepository;
            AccountJobsTest.Answer drop = new AccountJobsTest.Answer();
            AccountJobsTest.module(app, NativeMangaDataManagerBridge.class).toggleFavorite("", "mrs-serie-107", drop);
            assertEquals(Boolean.FALSE, drop.await());
            RecyclerView.Adapter adapter = list.getAdapter();
            RecyclerView.ViewHolder backup = adapter.createViewHolder(list, adapter.getItemViewType(2));
            adapter.bindViewHolder(backup, 2);
            backup.itemView.findViewById(R.id.restore_action).performClick();
            waitUntil(() -> library.hasManga(107).blockingFirst());
            assertTrue(server.requested.stream().anyMatch(path -> path.startsWith("/files/firebasebackup/")));
        } finally {
            server.stop();
            CategoryFilterManager.getInstance().setSource(null);
        }
    }

    @Test
    public void restoreBringsBackTheAutoLockZoomSetting() throws Exception {
        AccountJobsTest.signUp((App) RuntimeEnvironment.getApplication(), "zoom.reader@example.org");
        ConfigMarker viewer = AppComponentHolder2.instance.appInjector.getConfigMarker();
        boolean before = viewer.getBoolean("viewer-auto-lock-zoom");
        try {
            viewer.putBoolean("viewer-auto-lock-zoom", true);
            String backup = BaseAccountServices.createBackupJson(FirebaseAccount.getInstance());
            viewer.putBoolean("viewer-auto-lock-zoom", false);
            FirebaseAccount.getInstance().restoreBackupJson(backup);
            assertTrue(viewer.getBoolean("viewer-auto-lock-zoom"));
        } finally {
            viewer.putBoolean("viewer-auto-lock-zoom", before);
        }
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
