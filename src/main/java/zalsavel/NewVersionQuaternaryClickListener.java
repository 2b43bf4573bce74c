/*
 * Forwards each click, with the captured activity and the clicked view, to NewVersionActivity's
 * static showReDownloadMenu.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionQuaternaryClickListener implements View.OnClickListener {
  private final NewVersionActivity activity;

  public NewVersionQuaternaryClickListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewVersionActivity.showReDownloadMenu(activity, view);
  }
}
