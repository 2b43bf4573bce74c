/*
 * Pairs each emitted value, cast to Boolean, with the int settingId fixed at construction. It
 * hands both, plus the captured activity, to AdminConfigActivity's static onFavoriteSuccess, so
 * one class serves many settings.
 */
package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;
import io.reactivex.functions.Consumer;

public final class AdminConfigToggleConsumer implements Consumer {
  private final AdminConfigActivity activity;

  private final int settingId;

  public AdminConfigToggleConsumer(AdminConfigActivity activity, int settingId) {
    this.activity = activity;
    this.settingId = settingId;
  }

  @Override
  public void accept(Object value) {
    AdminConfigActivity.onFavoriteSuccess(activity, settingId, (Boolean)value);
  }
}
