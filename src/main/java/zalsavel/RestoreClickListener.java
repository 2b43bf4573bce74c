/*
 * A shared click handler with no state that opens BackupRestoreNewActivity through its launch
 * helper, passing the clicked view's context and true.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;

final class RestoreClickListener
    implements android.view.View.OnClickListener
{

    public static final RestoreClickListener INSTANCE = new RestoreClickListener();

    @Override
    public final void onClick(View view)
    {
        BackupRestoreNewActivity.launch(view.getContext(), true);
    }

}
