package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.screens.settings.export.ImportExportDataForWebActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 28: data for the web client; without an account there is nothing to import and export asks to sign in. */
@RunWith(RobolectricTestRunner.class)
public class ImportExportJobsTest {

    @Test
    public void exportWithoutAnAccountLeadsToSignIn() {
        App app = (App) RuntimeEnvironment.getApplication();
        ImportExportDataForWebActivity screen = Robolectric.buildActivity(ImportExportDataForWebActivity.class,
                new Intent(app, ImportExportDataForWebActivity.class)).setup().get();
        idle();
        assertEquals(app.getString(R.string.actionbar_import_export_data_for_web_title), screen.getTitle().toString());

        screen.findViewById(R.id.exportAction).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.export_need_account_msg), message.getText().toString());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult signIn = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MRCloudReactNativeActivity.class.getName(), signIn.intent.getComponent().getClassName());
        assertEquals(9, signIn.requestCode);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
