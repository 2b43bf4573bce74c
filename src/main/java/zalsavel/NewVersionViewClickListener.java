/*
 * Forwards each click, with the captured activity and the clicked view, to NewVersionActivity's
 * static onOpenSettingsClicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionViewClickListener implements View.OnClickListener {
  private final NewVersionActivity activity;

  public NewVersionViewClickListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewVersionActivity.onOpenSettingsClicked(activity, view);
  }
}
