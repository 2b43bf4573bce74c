/*
 * Success callback for ProgressDialogRunnable's stream: it ignores the emitted value and dismisses
 * the activity's loading indicator.
 */
package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

final class DismissOnSuccessConsumer implements Consumer {
  private final Activity activity;

  public DismissOnSuccessConsumer(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    InitialSyncHelper.dismissLoading(this.activity);
  }
}
