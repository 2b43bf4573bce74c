/*
 * Forwards every click, with the captured activity and the clicked view, to NewVersionActivity's
 * static showWhyDialog.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionCloseClickListener implements View.OnClickListener {
  private final NewVersionActivity activity;

  public NewVersionCloseClickListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewVersionActivity.showWhyDialog(activity, view);
  }
}
