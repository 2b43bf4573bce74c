package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;

public final class MigrateDataCallbackAction implements cbX {
  private final cbA emitter;

  public MigrateDataCallbackAction(cbA emitter) {
    this.emitter = emitter;
  }

  @Override
  public void ˋ() {
    MigrateDataDestActivity.completeMigration(emitter);
  }
}
