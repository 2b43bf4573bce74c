/*
 * Forwards each click, with the captured activity and the clicked view, to NewVersionActivity's
 * static onRetryClicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionPrimaryClickListener implements View.OnClickListener {
  private final NewVersionActivity activity;

  public NewVersionPrimaryClickListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    NewVersionActivity.onRetryClicked(activity, view);
  }
}
