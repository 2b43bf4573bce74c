/*
 * Routes each received error, cast to Throwable, to MigrateDataDestActivity's static failMigration
 * together with the captured ObservableEmitter, tying the failure to that emitter's stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Consumer;

public final class MigrateDataFlowErrorConsumer implements Consumer {
  private final ObservableEmitter callback;

  public MigrateDataFlowErrorConsumer(ObservableEmitter callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object error) {
    MigrateDataDestActivity.failMigration(callback, (Throwable)error);
  }
}
