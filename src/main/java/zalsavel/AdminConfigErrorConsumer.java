package zalsavel;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigErrorConsumer implements ccd {
  private final AdminConfigActivity activity;

  public AdminConfigErrorConsumer(AdminConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void accept(Object error) {
    AdminConfigActivity.onFavoriteFailure(activity, (Throwable)error);
  }
}
