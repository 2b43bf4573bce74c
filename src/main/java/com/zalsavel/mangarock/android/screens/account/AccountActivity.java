/*
 * Sign-in screen that lets a user log in by email, Facebook or Twitter through Parse, and also
 * offers a logout confirmation and remote logout. Facebook and Twitter clicks show a dialog and
 * start a Parse login whose callbacks lead into onFacebookLoginDone or onTwitterLoginDone. Those
 * run an account-repository observable on Rx schedulers bound to the activity lifecycle. onResume
 * finishes with RESULT_OK whenever a Parse user exists, so every login path ends there. Back and
 * Up finish with RESULT_CANCELED.
 */
package com.zalsavel.mangarock.android.screens.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.R;
import com.zalsavel.mangarock.android.repository.RepositoryManager;
import com.zalsavel.mangarock.android.screens.BaseActivity;
import com.parse.ParseException;
import com.parse.ParseFacebookUtils;
import com.parse.ParseTwitterUtils;
import com.parse.ParseUser;

import zalsavel.DeviceInfo;
import zalsavel.FacebookLoginCallback;
import zalsavel.FacebookLoginErrorAction;
import zalsavel.FacebookLoginNextAction;
import zalsavel.Logger2;
import zalsavel.LoginHelper;
import zalsavel.LogoutCancelListener;
import zalsavel.LogoutConfirmListener;
import zalsavel.LogoutErrorAction;
import zalsavel.LogoutResultAction;
import android.support.v7.app.AlertDialog;
import io.reactivex.Observable;
import zalsavel.Rx;
import zalsavel.TwitterLoginCallback;
import zalsavel.TwitterLoginErrorAction;
import zalsavel.TwitterLoginNextAction;

public class AccountActivity extends BaseActivity {
    public static final Logger2 log = Logger2.builder()
            .tag("ACCOUNT")
            .build();

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    public static void logLogoutError(Throwable th) {
        log.error(th, "Failed to logout");
    }

    public static void logLogoutResult(Boolean result) {
        log.debug("Logout: " + result);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1: email login screen, 2: Facebook authentication
        if (requestCode == 1) {
            // A cancelled email login leaves this screen open so another method can be chosen.
            if (resultCode == Activity.RESULT_OK) {
                finishWithResult(Activity.RESULT_OK);
            }
        } else if (requestCode == 2) {
            log.debug("result from facebook");
            // Parse needs this result to complete the pending Facebook login and fire its
            // callback.
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the caller always receives RESULT_CANCELED.
        finishWithResult(Activity.RESULT_CANCELED);
    }

    @OnClick(R.id.btn_email)
    public void onBtnEmailClicked(View view) {
        // Request code 1 matches the email branch in onActivityResult.
        startActivityWithArgs(1, LoginEmailActivity.class);
    }

    @OnClick(R.id.btn_facebook)
    public void onBtnFacebookClicked(View view) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Already signed in, so no new login starts; onResume takes care of finishing.
        if (currentUser != null) return;
        // The dialog stays up until the done callback's error branch dismisses it or a login
        // action takes over.
        showDialogFromResources(0, R.string.account_activity_string, false);
        ParseFacebookUtils.logInWithReadPermissionsInBackground(this, DeviceInfo.facebookPermissions,
                FacebookLoginCallback.create(this));
    }

    @OnClick(R.id.btn_twitter)
    public void onBtnTwitterClicked(View view) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        if (currentUser != null) return;
        showDialogFromResources(0, R.string.account_activity_string, false);
        ParseTwitterUtils.logIn(this, TwitterLoginCallback.create(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // setSupportActionBar must come first, or getSupportActionBar has no toolbar to return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The activity finishes, and the call still falls through to super.
            finishWithResult(Activity.RESULT_CANCELED);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Any existing session counts as a completed login, for example when returning from the
        // email or Twitter flow.
        if (currentUser != null) {
            showShortSnackbar(R.string.account_activity_string_2);
            LoginHelper.onLoginSucceeded(this);
            // Guards against finishing twice when a login path has already started finishing.
            if (!isFinishing()) {
                finishWithResult(Activity.RESULT_OK);
            }
        }
    }

    public final void onFacebookLoginDone(ParseUser user, ParseException err) {
        // A null user with a null error also takes the error branch, which then logs a null
        // throwable.
        if (err == null && user != null) {
            Observable<Boolean> observable = RepositoryManager.getInstance().getAccountRepository().onFacebookLogin();
            // Schedulers are applied before the lifecycle binding here; logout() applies them in
            // the opposite order.
            observable = Rx.schedulers().call(observable);
            observable = bindToLifecycle().call(observable);
            observable.subscribe(new FacebookLoginNextAction(this),
                    new FacebookLoginErrorAction(this));
        } else {
            log.error(err, "Could not login via Facebook");
            showShortSnackbar(R.string.account_activity_string_3);
            dismissDialog();
        }
    }

    public final void showLogoutDialog(String message) {
        ParseUser currentUser = ParseUser.getCurrentUser();
        // Without a signed-in user no dialog is shown.
        if (currentUser == null) return;
        // The message argument goes only to the confirm listener; the dialog shows fixed string
        // resources.
        new AlertDialog.Builder(this, android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(R.string.account_activity_string_4).setMessage(R.string.account_activity_string_5)
                .setPositiveButton(R.string.account_activity_string_6, LogoutConfirmListener.create(this, message))
                .setNegativeButton(R.string.account_activity_string_7, LogoutCancelListener.create(this)).setCancelable(true)
                .create().show();
    }

    public final void onTwitterLoginDone(ParseUser user, ParseException err) {
        if (err == null && user != null) {
            Observable<Boolean> observable = RepositoryManager.getInstance().getAccountRepository().onTwitterLogin();
            observable = Rx.schedulers().call(observable);
            observable = bindToLifecycle().call(observable);
            observable.subscribe(new TwitterLoginNextAction(this),
                    new TwitterLoginErrorAction(this));
        } else {
            // Same handling as the Facebook failure branch, but nothing is logged.
            showShortSnackbar(R.string.account_activity_string_3);
            dismissDialog();
        }
    }

    public void logout() {
        Observable<Boolean> logout = RepositoryManager.getInstance().getAccountRepository().logoutRemote();
        logout = bindToLifecycle().call(logout);
        logout = Rx.schedulers().call(logout);
        logout.subscribe(LogoutResultAction.create(), LogoutErrorAction.create());
    }
}
