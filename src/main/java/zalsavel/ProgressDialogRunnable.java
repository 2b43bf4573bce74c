package zalsavel;

import android.app.Activity;

final class ProgressDialogRunnable implements Runnable {
  private final Activity activity;



  @Override
  public final void run() {
    InitialSyncHelper.showLoading(this.activity, this.activity.getString(
            com.zalsavel.mangarock.android.app.R.string.common_Please_Wait));
    Observable2<Boolean> observable = AppComponentHolder.instance.appInjector.get()
        .userSettings
        .refresh();

    Observable2 composed = Observable2.wrap(
            Checks.requireNonNull(RxTransformers.getComputationTransformer(), "composer is null")
                    .apply(observable));
    Observable2.wrap(
            Checks.requireNonNull(InitialSyncHelper.lifecycleTransformer(this.activity), "composer is null")
                    .apply(composed))
            .subscribe(
                new DismissOnSuccessConsumer(this.activity),
                new DismissOnErrorConsumer(this.activity), Functions.ˋ,
                Functions.ˋ());
  }

  public ProgressDialogRunnable(Activity activity) {
    this.activity = activity;
  }
}
