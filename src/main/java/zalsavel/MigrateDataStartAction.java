/*
 * Action that, when run, calls MigrateDataDestActivity's static showMigrationCompleted with the
 * captured activity; it takes no input from the stream.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.functions.Action;

public final class MigrateDataStartAction implements Action {
  private final MigrateDataDestActivity activity;

  public MigrateDataStartAction(MigrateDataDestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    MigrateDataDestActivity.showMigrationCompleted(activity);
  }
}
