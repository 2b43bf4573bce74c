/*
 * Forwards each click, with the captured activity and the clicked view, to NewVersionActivity's
 * static installApk.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionTertiaryClickListener implements View.OnClickListener {
  private final NewVersionActivity activity;

  public NewVersionTertiaryClickListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewVersionActivity.installApk(activity, view);
  }
}
