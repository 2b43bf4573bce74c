package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.ObservableEmitter;

public final class MigrateDataCallbackAction implements cbX {
  private final ObservableEmitter emitter;

  public MigrateDataCallbackAction(ObservableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void ˋ() {
    MigrateDataDestActivity.completeMigration(emitter);
  }
}
