/*
 * Adapts an RxJava Consumer to AdminConfigActivity's static onClearSuccess handler. It casts each
 * emitted value to Boolean and passes it along with the activity captured at construction.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminConfigBooleanConsumer implements Consumer {
  private final AdminConfigActivity activity;

  public AdminConfigBooleanConsumer(AdminConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    AdminConfigActivity.onClearSuccess(activity, (Boolean)value);
  }
}
