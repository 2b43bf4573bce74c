/*
 * Popup menu listener that delegates to NewVersionActivity's static onReDownloadMenuItemClicked.
 * It returns that boolean, which tells PopupMenu whether the click was consumed.
 */
package zalsavel;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  private final NewVersionActivity activity;

  public NewVersionMenuItemListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return NewVersionActivity.onReDownloadMenuItemClicked(activity, item);
  }
}
