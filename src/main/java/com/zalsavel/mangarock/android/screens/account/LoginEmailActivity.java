/*
 * Runs the email or username sign-in screen. Tapping sign-in validates both inputs, puts error
 * text on each input's layout, and starts the repository login behind a progress dialog. The Rx
 * actions and dialog listeners call back into the public methods here. Forgot password uses a
 * single cached dialog whose result arrives in onForgotPasswordSubmitted. Sign-up opens another
 * activity with request code 1, and onActivityResult passes its success on. Back and home both
 * finish with RESULT_CANCELED.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.R;
import com.zalsavel.mangarock.android.screens_v3.react_activity.account.MRCloudReactNativeActivity;
import android.support.design.widget.TextInputLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.parse.ParseException;

import zalsavel.AccountStatusCancelListener;
import zalsavel.AccountStatusConfirmListener;
import zalsavel.AccountStatusDismissListener;
import android.support.v7.app.AlertDialog;
import io.reactivex.Observable;
import zalsavel.DialogUtils;
import zalsavel.EmailFocusRunnable;
import zalsavel.ForgotPasswordFocusRunnable;
import zalsavel.ForgotPasswordShowListener;
import zalsavel.KeyboardUtils;
import zalsavel.Logger2;
import zalsavel.LoginErrorAction;
import zalsavel.LoginSuccessAction;
import zalsavel.LogoutErrorAction;
import zalsavel.LogoutSuccessAction;
import zalsavel.Rx;

public class LoginEmailActivity extends BaseActivity {

    /**
     * Shared by the static helpers logLogout and logLogoutError, so it is static and not tied to
     * an instance.
     */
    public static final Logger2 log = Logger2.builder().tag("ACCOUNT").build();

    @Bind(R.id.email_layout)
    TextInputLayout mEmailLayout;

    @Bind(R.id.email)
    public EditText mEmail;

    @Bind(R.id.password_layout)
    TextInputLayout mPasswordLayout;

    @Bind(R.id.password)
    EditText mPassword;

    /**
     * Built on the first forgot-password click and reused on later clicks, so it keeps what was
     * typed between showings.
     */
    public Dialog forgotPasswordDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_email);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Focus goes to the email field 500 ms after creation rather than at once.
        new Handler().postDelayed(new EmailFocusRunnable(this), 500);
    }

    @OnClick(R.id.login_email_activity_id)
    public void onSignInClicked(View view) {
        // Both fields are read and checked before any network call; a failed check returns early
        // with the error text already set.
        String emailOrUsername = mEmail.getText().toString();
        String password = mPassword.getText().toString();

        // An empty input is rejected without touching the error state
        boolean isEmailOrUsernameValid;
        if (emailOrUsername == null || "".equals(emailOrUsername)) {
            isEmailOrUsernameValid = false;
        } else {
            // Counts '@' characters, so "a@@b.com" gives atCount 2 and is rejected with the email
            // error.
            int atCount = 0;
            int length = emailOrUsername.length();
            for (int i = 0; i < length; i++) {
                if (emailOrUsername.charAt(i) == '@') {
                    atCount++;
                }
            }
            if (atCount > 1) {
                setInputError(true, getString(R.string.login_email_activity_string), mEmailLayout);
                isEmailOrUsernameValid = false;
            } else {
                // A leading '@' marks a username
                String input = emailOrUsername;
                // "@john" becomes "john" and is checked against the username pattern. A lone "@"
                // becomes "" and is rejected.
                if (input.charAt(0) == '@') {
                    input = input.substring(1);
                }
                if (input.contains("@")) {
                    // Email address
                    isEmailOrUsernameValid = input.matches("^[_A-Za-z0-9-+]+(?:\\.[a-zA-Z0-9+_-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
                } else if ("".equals(input)) {
                    isEmailOrUsernameValid = false;
                } else {
                    // Username
                    isEmailOrUsernameValid = input.matches("^[_A-Za-z0-9_]+$");
                }
                // When the input is valid this disables the error, which clears any message from
                // an earlier attempt.
                setInputError(!isEmailOrUsernameValid, getString(R.string.login_email_activity_string), mEmailLayout);
            }
        }

        // Needs at least six characters: "12345" fails and "123456" passes.
        boolean isPasswordValid = password != null && password.length() > 5;
        setInputError(!isPasswordValid, getString(R.string.login_email_activity_string_2), mPasswordLayout);

        // Both setInputError calls run before this check, so both fields can show their errors at
        // once.
        if (!isEmailOrUsernameValid || !isPasswordValid) {
            return;
        }

        // The earlier strip changed only a local copy, so the leading '@' is removed again here
        // before sending.
        if (emailOrUsername.charAt(0) == '@') {
            emailOrUsername = emailOrUsername.substring(1);
        }

        // A progress dialog is shown before login starts.
        showDialogFromResources(0, R.string.account_activity_string, false);

        // LoginSuccessAction and LoginErrorAction handle the result; the two wrapper calls below
        // are applied in the same order as in logout.
        Observable<Boolean> loginOperation = RepositoryManager.getInstance().getAccountRepository().loginWithCredentials(emailOrUsername, password);
        loginOperation = bindToLifecycle().call(loginOperation);
        loginOperation = Rx.get().call(loginOperation);
        loginOperation.subscribe(new LoginSuccessAction(this), new LoginErrorAction(this));
    }

    @OnClick(R.id.login_email_activity_id_3)
    public void onForgotPasswordClicked(View view) {
        // An already showing dialog is dismissed first and then shown again below.
        if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.dismiss();
        }

        if (forgotPasswordDialog == null) {
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle(R.string.login_email_activity_string_3)
                    .setPositiveButton(R.string.login_email_activity_string_4, null)
                    .setCancelable(true)
                    .create();

            // The input view is inflated with no parent, so layout params are set here before it
            // becomes the dialog's view.
            View dialogInput = dialog.getLayoutInflater().inflate(R.layout.activity_login_email_2, null);
            dialogInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            dialog.setView(dialogInput);
            dialog.setOnShowListener(ForgotPasswordShowListener.create(this, dialog, dialogInput));

            // The focus runnable is posted only when the dialog is built, not on each later
            // showing.
            new Handler().postDelayed(new ForgotPasswordFocusRunnable(this, dialogInput), 500);
            forgotPasswordDialog = dialog;
        }

        forgotPasswordDialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (forgotPasswordDialog != null && forgotPasswordDialog.isShowing()) {
            forgotPasswordDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.login_email_activity_id_2)
    public void onSignUpClicked(View v) {
        // Request code 1 is the value onActivityResult checks to recognise a finished sign-up.
        startActivityWithArgs(1, MRCloudReactNativeActivity.class);
    }

    /**
     * Turning the error off without setting text clears any message the layout was showing.
     */
    public static void setInputError(boolean isError, String errorMessage, TextInputLayout inputLayout) {
        inputLayout.setErrorEnabled(isError);
        if (isError) {
            inputLayout.setError(errorMessage);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful sign-up also ends this screen with RESULT_OK; any other code or result is
        // left to super.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finishWithResult(Activity.RESULT_OK);
            log.log("Signup OK");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so finishing with RESULT_CANCELED replaces the default back
        // behaviour.
        finishWithResult(Activity.RESULT_CANCELED);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports cancel just like back, but super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            finishWithResult(Activity.RESULT_CANCELED);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Logout goes through the same wrapping as login; LogoutSuccessAction and LogoutErrorAction
     * handle the outcome.
     */
    public void logout() {
        Observable<Boolean> observable = RepositoryManager.getInstance().getAccountRepository().logoutRemote();
        observable = bindToLifecycle().call(observable);
        observable = Rx.get().call(observable);
        observable.subscribe(LogoutSuccessAction.create(), LogoutErrorAction.create());
    }

    public static void logLogout(Boolean isSucess) {
        log.log("Logout: " + isSucess);
    }

    public static void logLogoutError(Throwable error) {
        log.error(error, "Failed to logout");
    }

    /**
     * Shows a progress dialog and hides the keyboard, then finishes with RESULT_OK if logged in,
     * or else shows the account status dialog with this activity's listeners.
     */
    public final void checkAccountStatus() {
        showDialogFromResources(0, R.string.account_activity_string_2, false);
        KeyboardUtils.hideKeyboard(this);
        if (RepositoryManager.getInstance().getAccountRepository().isLoggedIn()) {
            finishWithResult(Activity.RESULT_OK);
        } else {
            DialogUtils.showAccountStatusDialog(this, RepositoryManager.getInstance().getAccountRepository().getAccountStatus(),
                    new AccountStatusConfirmListener(this), new AccountStatusCancelListener(this), new AccountStatusDismissListener(this));
        }
    }

    /**
     * The progress dialog is dismissed first; a null exception means the reset request succeeded.
     */
    public final void onForgotPasswordSubmitted(ParseException e) {
        dismissDialog();
        if (e != null) {
            log.error(e, "submit forgot password");
            // 205: email not found
            if (e.getCode() == 205) {
                Toast.makeText(this, getString(R.string.login_email_activity_string_5), Toast.LENGTH_SHORT).show();
            } else {
                // Any error code other than 205 gets this generic message.
                Toast.makeText(this, getString(R.string.login_email_activity_string_6), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Reset mail sent
            Toast.makeText(this, getString(R.string.login_email_activity_string_7), Toast.LENGTH_SHORT).show();
        }
    }

}
