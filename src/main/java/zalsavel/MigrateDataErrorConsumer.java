/*
 * Error Consumer that casts each received error to Throwable and passes it, with the captured
 * activity, to MigrateDataDestActivity's static showMigrationError.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.functions.Consumer;

public final class MigrateDataErrorConsumer implements Consumer {
  private final MigrateDataDestActivity activity;

  public MigrateDataErrorConsumer(MigrateDataDestActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object error) {
    MigrateDataDestActivity.showMigrationError(activity, (Throwable)error);
  }
}
