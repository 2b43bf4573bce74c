/*
 * Dialog button listener that passes the captured activity, the dialog and the pressed button's
 * which code to NewVersionActivity's static onLearnMoreClicked.
 */
package zalsavel;

import android.content.DialogInterface;

import com.zalsavel.mangarock.android.screens.newversion.NewVersionActivity;

public final class NewVersionDialogClickListener implements DialogInterface.OnClickListener {
  private final NewVersionActivity activity;

  public NewVersionDialogClickListener(NewVersionActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    NewVersionActivity.onLearnMoreClicked(activity, dialog, which);
  }
}
