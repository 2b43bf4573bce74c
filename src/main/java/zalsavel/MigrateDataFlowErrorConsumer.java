package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;

public final class MigrateDataFlowErrorConsumer implements ccd {
  private final cbA callback;

  public MigrateDataFlowErrorConsumer(cbA callback) {
    this.callback = callback;
  }

  @Override
  public void accept(Object error) {
    MigrateDataDestActivity.failMigration(callback, (Throwable)error);
  }
}
