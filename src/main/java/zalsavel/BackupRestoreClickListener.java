/*
 * Opens BackupRestoreNewActivity from the captured BaseActivity when clicked;
 * UpdateDialogShowListener attaches it to the negative button of the required-update dialog.
 */
package zalsavel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.a_base.BaseActivity;
import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

import java.io.Serializable;

final class BackupRestoreClickListener implements View.OnClickListener {
  private final BaseActivity activity;

  public BackupRestoreClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    Context context = this.activity;
    // No arguments are passed, but the empty array is still converted to a Bundle and attached as
    // extras.
    Serializable[] arguments = new Serializable[0];
    Intent intent = new Intent(context, BackupRestoreNewActivity.class);
    android.os.Bundle bundle = MiscUtils.toBundle(arguments);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }
}
