/*
 * Base activity that the app's screens extend, gathering shared lifecycle work and UI helpers.
 * onCreate applies the language from DeviceInfo as the default locale and records the requested
 * orientation, which is saved under "init-orientation" so it survives recreation. Start and stop
 * report to Tapjoy and, when shouldTrackScreen allows, to ScreenTracker, while resume and pause
 * register and clear this activity in CurrentActivityHolder. showDialog keeps one progress dialog
 * in the dialog field and may lock orientation; dismissDialog, also run from onDestroy, closes it
 * and restores originalOrientation. Every snackbar helper goes through createSnackbar, and the
 * alert helpers build AppCompat alert dialogs.
 */
package com.zalsavel.mangarock.android.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tapjoy.Tapjoy;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import com.zalsavel.mangarock.android.app.R;
import java.io.Serializable;
import java.util.Locale;

import android.support.v7.app.AlertDialog;
import android.app.ProgressDialog;
import zalsavel.BundleUtils;
import zalsavel.CurrentActivityHolder;
import zalsavel.DeviceInfo;
import zalsavel.Logger2;
import zalsavel.ScreenTracker;

public class BaseActivity extends RxAppCompatActivity {
    private static final Logger2 logger = Logger2.builder().tag("BASE").build();
    /**
     * Filled lazily by createSnackbar from findContentView and reused as the snackbar anchor on
     * later calls; a subclass may set it first to anchor snackbars elsewhere.
     */
    public View contentView;
    /**
     * The progress dialog opened by showDialog; showDialog closes the previous one through
     * dismissDialog before replacing it.
     */
    protected Dialog dialog;
    /**
     * Orientation requested when the activity was first created, restored after a non-cancellable
     * dialog locked it; package-visible so BaseFragment.hideProgressDialog can read it too.
     */
    int originalOrientation;

    /**
     * Dismisses only a snackbar that is currently shown; passing null throws because isShown is
     * called on it.
     */
    public static void dismissSnackbar(Snackbar snackbar) {
        if (snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    /**
     * Works with any view attached to the window, since only its window token is used; flags 0
     * asks for no special hide behavior.
     */
    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Subclasses return false to skip both ScreenTracker calls in onStart and onStop.
     */
    public boolean shouldTrackScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String countryCode = DeviceInfo.getAppLanguage();
        // A null or empty language leaves the system locale untouched.
        if (!TextUtils.isEmpty(countryCode)) {
            Locale locale;
            // Two codes use Android's resource-qualifier form with a region and are mapped by
            // hand; any other code is taken as a bare language, so "fr" becomes new Locale("fr").
            switch (countryCode) {
                case "pt-rBR":
                    locale = new Locale("pt", "BR");
                    break;
                case "zh-rCN":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                default:
                    locale = new Locale(countryCode);
            }
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Updating the base context's resources makes later string lookups in this activity
            // use the chosen locale.
            getBaseContext().getResources().updateConfiguration(config, null);
        }
        // On first creation the current request is the one to restore later; after recreation the
        // value stored by onSaveInstanceState is used, with 0 if absent, since the current request
        // may be a lock set by showDialog.
        if (savedInstanceState == null) {
            originalOrientation = getRequestedOrientation();
        } else {
            originalOrientation = savedInstanceState.getInt("init-orientation", 0);
        }
    }

    @Override
    public void onDestroy() {
        // Closing the dialog before super.onDestroy keeps it from outliving the activity's window.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home/up button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        // CurrentActivityHolder holds this activity only between onResume and onPause.
        CurrentActivityHolder.clearCurrentActivity();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CurrentActivityHolder.setCurrentActivity(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same key that onCreate reads back.
        outState.putInt("init-orientation", originalOrientation);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with Tapjoy.onActivityStop in onStop, which runs before super.onStop as the
        // mirror of this call after super.onStart.
        Tapjoy.onActivityStart(this);
        if (shouldTrackScreen()) {
            ScreenTracker.onScreenStart(getClass().getSimpleName(), this);
        }
    }

    @Override
    public void onStop() {
        if (shouldTrackScreen()) {
            ScreenTracker.onScreenStop(this);
        }
        Tapjoy.onActivityStop(this);
        super.onStop();
    }

    public void showKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    /**
     * Returns the framework content frame that holds the layout set by setContentView, or null if
     * it is not available yet.
     */
    public View findContentView() {
        return findViewById(android.R.id.content);
    }

    /**
     * Any exception from dismiss is swallowed. The field keeps its reference, so isShowing is what
     * prevents a second dismiss. Orientation is reset to originalOrientation unless
     * isOrientationLocked says otherwise, which undoes the lock set by showDialog.
     */
    public final void dismissDialog() {
        if (dialog != null) {
            Dialog dialog = this.dialog;
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        }
        if (!isOrientationLocked()) {
            setRequestedOrientation(originalOrientation);
        }
    }

    /**
     * The args become extras through BundleUtils.toBundle; the result comes back to
     * onActivityResult with requestCode.
     */
    public final void startActivityWithArgs(int requestCode, Class<? extends Activity> targetClass, Serializable... args) {
        Intent intent = new Intent(this, targetClass);
        intent.putExtras(BundleUtils.toBundle(args));
        startActivityForResult(intent, requestCode);
    }

    /**
     * With no args the result carries no Intent; otherwise the args become extras of a new result
     * Intent. Either way the activity finishes.
     */
    public final void finishWithResult(int resultCode, Serializable... args) {
        if (args.length == 0) {
            setResult(resultCode);
            finish();
            return;
        }
        Bundle out = BundleUtils.toBundle(args);
        Intent result = new Intent();
        result.putExtras(out);
        setResult(resultCode, result);
        finish();
    }

    /**
     * Subclasses return true to keep dismissDialog from resetting the requested orientation.
     */
    public boolean isOrientationLocked() {
        return false;
    }

    public final void showLongSnackbar(int resId) {
        Snackbar snackbar = createSnackbar(getString(resId), null, null, Snackbar.LENGTH_LONG);
        // createSnackbar returns null when no content view exists yet, in which case nothing is
        // shown.
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * An id of 0 or less gives a null title or message. The info dialog is cancellable and its
     * button has no listener.
     */
    public final void showInfoDialog(int titleResId, int messageResId) {
        String title;
        if (titleResId > 0) {
            title = getString(titleResId);
        } else {
            title = null;
        }
        String message;
        if (messageResId > 0) {
            message = getString(messageResId);
        } else {
            message = null;
        }
        showInfoDialogWithListener(title, message, true, null);
    }

    /**
     * Same id rule as showInfoDialog, but shows a progress dialog through showDialog, with its
     * orientation lock when not cancellable.
     */
    public final void showDialogFromResources(int titleResId, int messageResId, boolean cancellable) {
        String title;
        if (titleResId > 0) {
            title = getString(titleResId);
        } else {
            title = null;
        }
        String message;
        if (messageResId > 0) {
            message = getString(messageResId);
        } else {
            message = null;
        }
        showDialog(title, message, cancellable);
    }

    /**
     * Returns null when no anchor view can be found. The background is a fixed ARGB color int, and
     * an action is added only when actionText is non-null, so a null listener with text gives a
     * button that just dismisses.
     */
    public Snackbar createSnackbar(String message, String actionText, View.OnClickListener action, int duration) {
        if (contentView == null) {
            contentView = findContentView();
            if (contentView == null) {
                return null;
            }
        }
        Snackbar snackbar = Snackbar.make(contentView, message, duration);
        snackbar.getView().setBackgroundColor(-872415232);
        if (actionText != null) {
            snackbar.setAction(actionText, action);
        }
        if (duration == Snackbar.LENGTH_LONG) {
            snackbar.setDuration(Snackbar.LENGTH_LONG);
        } else {
            snackbar.setDuration(duration);
        }
        return snackbar;
    }

    /**
     * Alert-icon dialog with one positive button labelled R.string.base_activity_string. It is not
     * stored in dialog, so dismissDialog does not close it.
     */
    public final void showAlertDialog(String title, String message, DialogInterface.OnClickListener onPositiveAction) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this,
                android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
        alertBuilder.setTitle(title).setMessage(message).setIcon(android.R.drawable.ic_dialog_alert).
                setPositiveButton(R.string.base_activity_string, onPositiveAction);
        alertBuilder.show();
    }

    public final void showShortSnackbar(int resId) {
        Snackbar snackbar = createSnackbar(getString(resId), null, null, Snackbar.LENGTH_SHORT);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Same id rule as showInfoDialog; the alert's button has no action beyond closing.
     */
    public final void showErrorDialog(int titleResId, int messageResId) {
        String title;
        if (titleResId > 0) {
            title = getString(titleResId);
        } else {
            title = null;
        }
        String message;
        if (messageResId > 0) {
            message = getString(messageResId);
        } else {
            message = null;
        }
        showAlertDialog(title, message, null);
    }

    public final void showSnackbar(String message) {
        Snackbar snackbar = createSnackbar(message, null, null, Snackbar.LENGTH_SHORT);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * At most one progress dialog is tracked because any previous one is dismissed first. On a
     * finishing or destroyed activity nothing is shown and the old field, possibly null, is
     * returned. The dialog is indeterminate; in landscape the lock below is SENSOR_LANDSCAPE,
     * which still allows turning between the two landscape sides.
     */
    public final Dialog showDialog(String title, String message, boolean cancellable) {
        dismissDialog();
        if (isFinishing() || isDestroyed()) {
            return dialog;
        }
        dialog = ProgressDialog.show(this, title, message, true, cancellable);
        // The lock is undone by
        // dismissDialog or BaseFragment.hideProgressDialog.
        if (!cancellable) {
            // Keep the current orientation while a non-cancellable dialog is shown
            setRequestedOrientation((getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        return dialog;
    }

    public final void showSnackbarWithAction(String message, String actionText, View.OnClickListener onClickListener) {
        Snackbar snackbar = createSnackbar(message, actionText, onClickListener, Snackbar.LENGTH_LONG);
        if (snackbar != null) {
            snackbar.show();
        }
    }

    /**
     * Like showInfoDialog but takes strings, a caller-chosen cancel flag and a listener for the
     * positive button.
     */
    public final void showInfoDialogWithListener(String title, String message, boolean cancellable, DialogInterface.OnClickListener
            listener) {
        AlertDialog.Builder infoBox = new AlertDialog.Builder(this,
                android.support.design.R.style.Theme_AppCompat_Light_Dialog_Alert);
        infoBox.setTitle(title).setMessage(message).
                setIcon(android.R.drawable.ic_dialog_info).setPositiveButton(R.string.base_activity_string, listener).setCancelable(cancellable);
        infoBox.show();
    }
}
