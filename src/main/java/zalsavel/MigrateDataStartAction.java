package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;

public final class MigrateDataStartAction implements cbX {
  private final MigrateDataDestActivity activity;

  public MigrateDataStartAction(MigrateDataDestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void ˋ() {
    MigrateDataDestActivity.showMigrationCompleted(activity);
  }
}
