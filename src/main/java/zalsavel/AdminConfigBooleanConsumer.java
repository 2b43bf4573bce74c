package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigBooleanConsumer implements ccd {
  private final AdminConfigActivity activity;

  public AdminConfigBooleanConsumer(AdminConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object value) {
    AdminConfigActivity.onClearSuccess(activity, (Boolean)value);
  }
}
