/*
 * Shows a please-wait indicator on the activity and logs the account out through the account
 * repository. The indicator is dismissed when the log-out stream emits or fails.
 */
package zalsavel;

import android.app.Activity;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

final class ProgressDialogRunnable implements Runnable {
  private final Activity activity;



  @Override
  public final void run() {
    // The indicator is shown before subscribing, and both the success and the error consumer
    // dismiss it, so a failed log-out does not leave it up.
    InitialSyncHelper.showLoading(this.activity, this.activity.getString(
            com.zalsavel.mangarock.android.app.R.string.common_Please_Wait));
    Observable<Boolean> observable = AppComponentHolder.instance.appInjector.getAppRepositoryManager()
        .accountRepository
        .logOut();

    Observable composed = Observable.wrap(
            ObjectHelper.requireNonNull(RxTransformers.<Boolean>getComputationTransformer(), "composer is null")
                    .apply(observable));
    // Only a BaseActivity has a lifecycle to bind to; others keep the stream unbound.
    if (this.activity instanceof BaseActivity) {
      // If the lifecycle ends the stream first, it completes through the empty action and no
      // dismiss callback runs.
      composed = Observable.wrap(ObjectHelper.requireNonNull(RxLifecycleAndroid.bindActivity(((BaseActivity) this.activity).lifecycle()), "composer is null").apply(composed));
    }
    composed
            .subscribe(
                new DismissOnSuccessConsumer(this.activity),
                new DismissOnErrorConsumer(this.activity), Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
  }

  public ProgressDialogRunnable(Activity activity) {
    this.activity = activity;
  }
}
