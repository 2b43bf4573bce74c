/*
 * Defers the migration work until subscription. Each subscribe call passes the captured activity,
 * the three strings and that subscriber's emitter to MigrateDataDestActivity's static
 * startMigration. Subscribing twice starts it twice, each run with its own emitter.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.bootstrap.MigrateDataDestActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class MigrateDataWithArgsAction implements ObservableOnSubscribe {
  private final MigrateDataDestActivity activity;

  private final String firstString;

  private final String secondString;

  private final String thirdString;

  public MigrateDataWithArgsAction(MigrateDataDestActivity activity, String firstString,
      String secondString, String thirdString) {
    this.activity = activity;
    this.firstString = firstString;
    this.secondString = secondString;
    this.thirdString = thirdString;
  }

  @Override
  public void subscribe(ObservableEmitter emitter) {
    MigrateDataDestActivity.startMigration(activity, firstString, secondString, thirdString, emitter);
  }
}
