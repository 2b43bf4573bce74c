package zalsavel;

import android.app.Activity;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;

final class ProgressDialogRunnable implements Runnable {
  private final Activity activity;



  @Override
  public final void run() {
    InitialSyncHelper.showLoading(this.activity, this.activity.getString(
            com.zalsavel.mangarock.android.app.R.string.common_Please_Wait));
    Observable<Boolean> observable = AppComponentHolder.instance.appInjector.get()
        .userSettings
        .refresh();

    Observable composed = Observable.wrap(
            ObjectHelper.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                    .apply(observable));
    Observable.wrap(
            ObjectHelper.requireNonNull(InitialSyncHelper.lifecycleTransformer(this.activity), "composer is null")
                    .apply(composed))
            .subscribe(
                new DismissOnSuccessConsumer(this.activity),
                new DismissOnErrorConsumer(this.activity), Functions.EMPTY_ACTION,
                Functions.emptyConsumer());
  }

  public ProgressDialogRunnable(Activity activity) {
    this.activity = activity;
  }
}
