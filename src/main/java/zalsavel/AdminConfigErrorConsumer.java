/*
 * Receives error notifications as an RxJava Consumer and hands each one, cast to Throwable, to
 * AdminConfigActivity's static onFavoriteFailure with the captured activity.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminConfigErrorConsumer implements Consumer {
  private final AdminConfigActivity activity;

  public AdminConfigErrorConsumer(AdminConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object error) {
    AdminConfigActivity.onFavoriteFailure(activity, (Throwable)error);
  }
}
