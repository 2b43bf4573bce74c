/*
 * Action that, when run, hands the captured ObservableEmitter to MigrateDataDestActivity's static
 * completeMigration; it holds only the emitter, no activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.functions.Action;
import io.reactivex.ObservableEmitter;

public final class MigrateDataCallbackAction implements Action {
  private final ObservableEmitter emitter;

  public MigrateDataCallbackAction(ObservableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void run() {
    MigrateDataDestActivity.completeMigration(emitter);
  }
}
