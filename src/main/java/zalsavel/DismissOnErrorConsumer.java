/*
 * Error callback for ProgressDialogRunnable's stream: whatever the error, it dismisses the loading
 * indicator shown on the activity.
 */
package zalsavel;

import android.app.Activity;
import io.reactivex.functions.Consumer;

final class DismissOnErrorConsumer implements Consumer {
  private final Activity activity;

  public DismissOnErrorConsumer(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    InitialSyncHelper.dismissLoading(this.activity);
  }
}
