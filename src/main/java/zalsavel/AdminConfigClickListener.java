/*
 * Routes view clicks to AdminConfigActivity's static onClearActionClick, passing the activity
 * captured at construction together with the clicked view.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.business_test.AdminConfigActivity;

public final class AdminConfigClickListener implements View.OnClickListener {
  private final AdminConfigActivity activity;

  public AdminConfigClickListener(AdminConfigActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    AdminConfigActivity.onClearActionClick(activity, view);
  }
}
