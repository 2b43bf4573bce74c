/*
 * Gives every React Native bridge module in the app shared helpers tied to the current activity.
 * It provides Rx transformers that bind streams to the activity lifecycle when the activity is
 * alive and fall back to shared no-lifecycle transformers otherwise. Progress-dialog requests are
 * posted to the UI thread as runnables that carry the bridge. The static OnUi methods then check
 * the activity again before using it. While a non-cancelable dialog is shown, they lock the screen
 * orientation and restore it on dismissal.
 */
package com.zalsavel.mangarock.android.reactnative.bridge;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.DialogHelper;
import zalsavel.DismissProgressRunnable;
import zalsavel.EmptyLifecycleTransformer;
import zalsavel.EmptyObservableTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import zalsavel.ShowProgressRunnable;

public abstract class BaseBridge extends ReactContextBaseJavaModule {

    public BaseBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Returns null when no activity is attached. Any current activity that is not a BaseActivity
     * throws ClassCastException here.
     */
    public BaseActivity getActivity() {
        return (BaseActivity) getCurrentActivity();
    }

    /**
     * The activity must be non-null, not finishing and not destroyed before its lifecycle is used.
     * Otherwise the shared EmptyLifecycleTransformer instance is returned.
     */
    public final <T> ObservableTransformer<T, T> bindToLifecycle() {
        final Activity activity = getCurrentActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            return RxLifecycleAndroid.bindActivity(((BaseActivity) getCurrentActivity()).lifecycle());
        }
        return EmptyLifecycleTransformer.INSTANCE;
    }

    public final <T> ObservableTransformer<T, T> bindUntilEvent(@NonNull ActivityEvent event) {
        final Activity activity = getCurrentActivity();
        // The null checks only run for a live activity. With no live activity, a null event is
        // accepted without error.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Binds the stream to the activity lifecycle until the given event
            return RxLifecycle.bindUntilEvent(((BaseActivity) getCurrentActivity()).lifecycle(), event);
        }
        return EmptyObservableTransformer.INSTANCE;
    }

    protected void showProgressDialog(@StringRes int title, @StringRes int message) {
        showProgressDialog(title, message, false);
    }

    /**
     * Only a null or finishing activity is filtered here. The destroyed check happens later, in
     * showProgressDialogOnUi.
     */
    protected void showProgressDialog(@StringRes int title, @StringRes int message, boolean cancelable) {
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        // The bridge, the title, the message and the cancelable flag are handed to
        // ShowProgressRunnable so the dialog work runs on the UI thread.
        getActivity().runOnUiThread(new ShowProgressRunnable(this, title, message, cancelable));
    }

    protected void dismissProgressDialog() {
        if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new DismissProgressRunnable(this));
    }

    /**
     * Each condition calls getActivity again, so the three checks read the current activity
     * separately rather than one saved reference.
     */
    public static void showProgressDialogOnUi(BaseBridge bridge, @StringRes int titleId, @StringRes int messageId, boolean cancelable) {
        if (bridge.getActivity() == null || bridge.getActivity().isFinishing() || bridge.getActivity().isDestroyed()) {
            return;
        }

        BaseActivity baseActivity = bridge.getActivity();

        // The title is resolved but not shown
        if (titleId > 0) {
            baseActivity.getString(titleId);
        }

        // Ids of 0 or below give a null message instead of a resource lookup.
        String message = messageId > 0 ? baseActivity.getString(messageId) : null;

        // The activity is checked again after the resource lookups, just before the dialog is
        // shown.
        if (baseActivity.isFinishing() || baseActivity.isDestroyed()) {
            return;
        }

        DialogHelper.showProgressDialog(baseActivity, message, cancelable, null);

        if (!cancelable) {
            // Lock the current orientation while the dialog is shown
            baseActivity.setRequestedOrientation(baseActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * The cancelable flag is not known here, so the orientation is reset even when
     * showProgressDialogOnUi never locked it.
     */
    public static void dismissProgressDialogOnUi(BaseBridge bridge) {
        if (bridge.getActivity() == null || bridge.getActivity().isFinishing() || bridge.getActivity().isDestroyed()) {
            return;
        }

        BaseActivity baseActivity = bridge.getActivity();
        if (baseActivity.isFinishing()) {
            return;
        }

        DialogHelper.dismissProgressDialog();
        // Restores the orientation saved in the activity's initOrientation field, which undoes the
        // lock set for a non-cancelable dialog.
        baseActivity.setRequestedOrientation(baseActivity.initOrientation);
    }

    /**
     * Returns the upstream unchanged, with no lifecycle binding added.
     */
    public static Observable takeUntilDestroy(Observable upstream) {
        return upstream;
    }

    /**
     * Also returns the upstream unchanged.
     */
    public static Observable takeUntilEvent(Observable upstream) {
        return upstream;
    }
}
