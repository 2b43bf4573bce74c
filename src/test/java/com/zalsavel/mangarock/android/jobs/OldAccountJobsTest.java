package com.zalsavel.mangarock.android.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavel.mangarock.android.app.App;
import com.zalsavel.mangarock.android.app.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.account.AccountActivity;
import com.zalsavel.mangarock.android.screens.account.BackupRestoreActivity;
import com.zalsavel.mangarock.android.screens.account.LoginEmailActivity;
import com.zalsavel.mangarock.android.screens.onboarding.OnboardingActivity;
import com.zalsavel.mangarock.android.screens_v3.react_activity.select_source.SelectSourceReactActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old generation's onboarding and account screens (their manifest entries; no running route starts
 * the onboarding): with no Parse server here, every Parse sign-in fails and the screens say so.
 */
@RunWith(RobolectricTestRunner.class)
public class OldAccountJobsTest {

    /** The old repository manager is a process singleton holding this app's repositories: later tests start without it. */
    @After
    public void dropOldRepositories() {
        RepositoryManager.resetInstance();
    }

    @Test
    public void emailLogInChecksTheInputThenReportsTheRefusedSignIn() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, new Intent(app, OnboardingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.findViewById(R.id.onbd_login).performClick();
        Intent toAccount = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), toAccount.getComponent().getClassName());
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, toAccount).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        account.findViewById(R.id.btn_email).performClick();
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(LoginEmailActivity.class.getName(), next.getComponent().getClassName());
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class, next).setup().get();

        // Two '@' are refused before anything is sent.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) login.findViewById(R.id.email)).setText("reader@@example.org");
        ((EditText) login.findViewById(R.id.password)).setText("secret-12");
        login.findViewById(R.id.login_email_activity_id).performClick();
        assertEquals(app.getString(R.string.login_email_activity_string),
                String.valueOf(((TextInputLayout) login.findViewById(R.id.email_layout)).getError()));
        assertSame(before, ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idle(); // the click binder takes one click per looper turn
        ((EditText) login.findViewById(R.id.email)).setText("reader@example.org");
        login.findViewById(R.id.login_email_activity_id).performClick();
        assertFalse(((TextInputLayout) login.findViewById(R.id.email_layout)).isErrorEnabled());
        TextView message = awaitSnackbar(login);
        assertEquals("i/o failure: the Parse server can't be reached", message.getText().toString());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void facebookSignInThatParseRefusesShowsTheFailure() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, new Intent(app, AccountActivity.class)).setup().get();
        account.findViewById(R.id.btn_facebook).performClick();
        assertEquals(app.getString(R.string.account_activity_string_3), awaitSnackbar(account).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(account.isFinishing());
    }

    @Test
    public void skippingTheOnboardingGoesOnToSourceSelection() {
        App app = (App) RuntimeEnvironment.getApplication();
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, new Intent(app, OnboardingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        onboarding.findViewById(R.id.onbd_skip).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectSourceReactActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void backupScreenClosesWithoutAParseUser() {
        App app = (App) RuntimeEnvironment.getApplication();
        BackupRestoreActivity backup = Robolectric.buildActivity(BackupRestoreActivity.class,
                new Intent(app, BackupRestoreActivity.class)).setup().get();
        assertTrue(backup.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backup).getResultCode());
    }

    private static TextView awaitSnackbar(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View text = activity.findViewById(android.support.design.R.id.snackbar_text);
            if (text != null) {
                return (TextView) text;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
