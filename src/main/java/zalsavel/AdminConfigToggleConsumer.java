package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigToggleConsumer implements ccd {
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
