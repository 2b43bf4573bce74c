/*
 * Stateless, single-instance click handler that calls BackupRestoreNewActivity.launch with the
 * clicked view's context and false.
 */
package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import kotlin.jvm.internal.Intrinsics;

final class SyncRestoreClickListener implements View.OnClickListener {
    public static final SyncRestoreClickListener INSTANCE = new SyncRestoreClickListener();

    @Override
    public final void onClick(View it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        BackupRestoreNewActivity.launch(it.getContext(), false);
    }
}
