/*
 * Starts NewVersionActivity on click, with an intent built from the captured PageFlags fields.
 * UpdateDialogShowListener attaches it to the required-update dialog's positive button, and
 * UpdateHelper builds the same intent for non-forced updates.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;
import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;

final class InstallUpdateClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  private final PageFlags updateInfo;

  public InstallUpdateClickListener(BaseActivity activity, PageFlags updateInfo) {
    this.activity = activity;
    this.updateInfo = updateInfo;
  }

  @Override
  public void onClick(View view) {
    activity.startActivity(NewVersionActivity.newIntent(activity,
            updateInfo.count,
            updateInfo.label,
            updateInfo.subtitle,
            updateInfo.url,
            updateInfo.title,
            updateInfo.visible));
  }
}
