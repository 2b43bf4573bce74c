/*
 * On each click, passes the captured activity, a separate anchor view fixed at construction and
 * the clicked view to NewVersionActivity's static onDownloadClicked.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionAnchoredClickListener implements View.OnClickListener {
  private final NewVersionActivity activity;

  private final View anchorView;

  public NewVersionAnchoredClickListener(NewVersionActivity activity, View anchorView) {
    this.activity = activity;
    this.anchorView = anchorView;
  }

  @Override
  public void onClick(View view) {
    NewVersionActivity.onDownloadClicked(activity, anchorView, view);
  }
}
