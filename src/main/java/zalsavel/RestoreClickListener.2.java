package zalsavel;

import android.view.View;

import com.zalsavel.mangarock.android.screens_v3.backup.BackupRestoreNewActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state, so one shared instance serves every row. It passes false when launching.
 */
final class RestoreClickListener implements View.OnClickListener {
    public static final RestoreClickListener INSTANCE = new RestoreClickListener();

    @Override
    public final void onClick(View it) {
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        BackupRestoreNewActivity.launch(it.getContext(), false);
    }
}
