/*
 * Base activity that publishes each lifecycle callback into a BehaviorSubject, so Rx streams can
 * be bound to the activity through bindToLifecycle. Create, start and resume are emitted after the
 * superclass call, while pause, stop and destroy are emitted before it, so subscribers see
 * teardown before the superclass runs it. It also adds a progress dialog that can lock
 * orientation, with restoreOrientation putting back the orientation saved by the last
 * showAlertDialog. A third feature is one-shot result listeners keyed by request code.
 */
package com.zalsavel.mangarock.android.viewer.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import zalsavel.ActivityLifecycleTracker;
import zalsavel.DialogHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import kotlin.jvm.internal.Intrinsics;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.LifecycleProvider;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Observable;
import zalsavel.RxPresenter;

import nucleus5.view.NucleusAppCompatActivity;

public abstract class BaseRxActivity<P extends RxPresenter<?>> extends NucleusAppCompatActivity<P> implements LifecycleProvider<ActivityEvent> {
    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a late subscriber still
     * learns the current lifecycle state.
     */
    public final BehaviorSubject<ActivityEvent> lifecycleSubject;
    /**
     * Keyed by request code; each listener fires once and is then removed. It stays null until
     * assigned from outside this class.
     */
    public SparseArray<PreferenceManager.OnActivityResultListener> activityResultListeners;
    private int originalOrientation;

    /**
     * Nothing is shown on a finishing or destroyed activity. The current orientation is saved even
     * when the dialog is enabled, and only a disabled dialog locks the orientation.
     */
    public final void showAlertDialog(CharSequence charSequence, CharSequence msg, boolean enabled, DialogInterface.OnDismissListener onDismissListener) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        DialogHelper.showProgressDialog(this, msg, enabled, onDismissListener);
        originalOrientation = getRequestedOrientation();
        if (!enabled) {
            Resources resources = getResources();
            Intrinsics.checkParameterIsNotNull(resources, "resources");
            // The screen stays in its current orientation while the dialog shows.
            setRequestedOrientation(resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    public void restoreOrientation() {
        // On a finishing activity the dialog is not dismissed and the orientation is not restored.
        if (isFinishing()) {
            return;
        }
        DialogHelper.dismissProgressDialog();
        setRequestedOrientation(this.originalOrientation);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream at the event matching the latest one, for example a stream
        // subscribed after RESUME completes on PAUSE, and one subscribed after CREATE completes on
        // DESTROY.
        LifecycleTransformer<T> bindActivity = RxLifecycleAndroid.bindActivity((Observable) this.lifecycle());
        Intrinsics.checkParameterIsNotNull(bindActivity, "RxLifecycleAndroid.bindActivity(lifecycleSubject)");
        return bindActivity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.lifecycleSubject.onNext(ActivityEvent.RESUME);
        // Records this activity's simple class name as the active screen on every resume.
        ActivityLifecycleTracker.getInstance().activeScreenName = ((Activity) this).getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        this.lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        this.lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        this.lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes without a listener pass through untouched; a matching listener is called,
        // then deleted so it cannot fire twice.
        if (this.activityResultListeners != null) {
            SparseArray<PreferenceManager.OnActivityResultListener> sparseArray = this.activityResultListeners;
            if (sparseArray == null) {
                Intrinsics.throwNpe();
            }
            if (sparseArray.get(requestCode) != null) {
                sparseArray = this.activityResultListeners;
                if (sparseArray == null) {
                    Intrinsics.throwNpe();
                }
                sparseArray.get(requestCode).onActivityResult(requestCode, resultCode, intent);
                sparseArray = this.activityResultListeners;
                if (sparseArray == null) {
                    Intrinsics.throwNpe();
                }
                sparseArray.delete(requestCode);
            }
        }
    }

    public BaseRxActivity() {
        // Created in the constructor so the subject exists before the first lifecycle callback
        // emits into it.
        BehaviorSubject<ActivityEvent> create = BehaviorSubject.create();
        Intrinsics.checkParameterIsNotNull(create, "BehaviorSubject.create<ActivityEvent>()");
        this.lifecycleSubject = create;
    }
}
