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
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import zalsavel.FirebaseAccount;
import zalsavel.UrlHandlerRegistry;

/** Job 27: back up and restore; a user without an account is sent to sign in, a signed-up one backs up. */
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
    public void signedUpUserBacksUpAndTheBackupIsListed() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AccountJobsTest.signUp(app, "backup.reader@example.org");
        Intent intent = UrlHandlerRegistry.findHandler("rofmr://backuprestore").createIntent(app, "rofmr://backuprestore", null);
        BackupRestoreNewActivity screen = Robolectric.buildActivity(BackupRestoreNewActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The list is set once the account's backups (none yet) are read.
        for (long shown = System.currentTimeMillis() + 30_000; list.getAdapter() == null && System.currentTimeMillis() < shown; ) {
            idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());

        screen.findViewById(R.id.btn_back_up).performClick();
        // The header, the title and the new backup.
        long end = System.currentTimeMillis() + 30_000;
        while (list.getAdapter().getItemCount() < 3) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertEquals(1, FirebaseAccount.getInstance().loadBackups().size());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
